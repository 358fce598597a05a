package com.galneza.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class QueueHandler extends Handler {
    /**
     * Runs on the main looper. MSG_NEXT advances the queue, and other messages carrying a
     * QueuedDialog are dispatched directly, bypassing the busy check.
     */
    final DialogQueue queue;

    QueueHandler(DialogQueue queue, Looper looper) {
        super(looper);
        this.queue = queue;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == DialogQueue.MSG_NEXT) {
            queue.showNext();
        } else if (msg.obj instanceof QueuedDialog) {
            QueuedDialog holder = (QueuedDialog) msg.obj;
            queue.dispatch(holder);
        }
    }
}
