package com.galneza.remote.task;

/**
 * Which waiting image load runs next: the oldest (FIFO) or the newest (LIFO).
 */
public enum QueueOrder {
    /**
     * Only tasks waiting behind busy threads are reordered. The default instance uses LIFO.
     */
    FIFO, LIFO
}
