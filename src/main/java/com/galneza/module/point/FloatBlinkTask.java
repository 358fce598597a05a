/*
 * Timer task that, on each tick, sends the float view's messageCode to its handler. This moves the
 * work from the Timer thread onto the handler's thread.
 */
package com.galneza.module.point;

import android.os.Message;

import java.util.TimerTask;

class FloatBlinkTask extends TimerTask {
    final FloatViewV2 floatView;

    FloatBlinkTask(FloatViewV2 floatView) {
        this.floatView = floatView;
    }

    @Override
    public void run() {
        Message msg = this.floatView.handler.obtainMessage();
        msg.what = this.floatView.messageCode;
        this.floatView.handler.sendMessage(msg);
    }
}
