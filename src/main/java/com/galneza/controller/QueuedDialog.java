package com.galneza.controller;

/**
 * A dialog waiting in the DialogQueue: its type, the user it is for, its data and a counter
 * starting at zero.
 */
class QueuedDialog {

    int count = 0;

    /**
     * type is 0 and userName and data are null until the queue fills them.
     */
    int type;
    String userName;
    Object data;
}
