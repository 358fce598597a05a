package com.galneza.controller;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

class QueueHandler extends Handler {
    /**
     * Runs on the main looper. MSG_NEXT advances the queue, and other messages carrying a
     * CallbackHolder are dispatched directly, bypassing the busy check.
     */
    final DialogQueue outer;

    QueueHandler(DialogQueue queue, Looper looper) {
        super(looper);
        outer = queue;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == DialogQueue.MSG_NEXT) {
            outer.showNext();
        } else if (msg.obj instanceof CallbackHolder) {
            CallbackHolder holder = (CallbackHolder) msg.obj;
            outer.dispatch(holder);
        }
    }
}
