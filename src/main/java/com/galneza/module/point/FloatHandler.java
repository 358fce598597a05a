/*
 * Handles the timer message sent by FloatBlinkTask. While the timer is active, it switches the
 * float to the edge image for its docked side and pins the red point to that side. It then dims
 * the float to 60% alpha and restarts the timer. sideFlipped records the change so
 * FloatClickListener can undo it on the next click.
 */
package com.galneza.module.point;

import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.widget.FrameLayout;

class FloatHandler extends Handler {
    final FloatViewV2 floatView;

    FloatHandler(FloatViewV2 floatView) {
        this.floatView = floatView;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == this.floatView.messageCode && this.floatView.timerActive) {
            // timerActive is cleared first so the flip runs once. Later messages with the same
            // code do nothing until timerActive is set true again.
            this.floatView.timerActive = false;
            if(this.floatView.rightDocked) {
                this.floatView.setLogoImage("sj_image_float_right");
                // The red point's params are cast to FrameLayout.LayoutParams, so its parent must
                // be a FrameLayout or the cast throws.
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.floatView.redPointView.getLayoutParams();
                layoutParams.gravity = Gravity.RIGHT;
                this.floatView.redPointView.setLayoutParams(layoutParams);
            } else {
                this.floatView.setLogoImage("sj_image_float_left");
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.floatView.redPointView.getLayoutParams();
                layoutParams.gravity = Gravity.LEFT;
                this.floatView.redPointView.setLayoutParams(layoutParams);
            }

            this.floatView.sideFlipped = true;
            this.floatView.setAlpha(0.6F);
            this.floatView.floatView.setAlpha(0.6F);
            this.floatView.floatView.invalidate();
            this.floatView.resetTimer(this.floatView.rightDocked);
        }

        super.handleMessage(msg);
    }
}
