/*
 * Handles clicks on the floating logo. Clicks while dragging are ignored. A click on a logo that
 * has been flipped to its edge image restores the normal logo, restarts the timer and clears
 * sideFlipped. Any other click opens the notice page.
 */
package com.galneza.module.point;

import android.view.View;

import com.galneza.utils.Logger;

class FloatClickListener implements View.OnClickListener {
    final FloatViewV2 floatView;

    FloatClickListener(FloatViewV2 floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View v) {
        if (!this.floatView.dragging) {
            if (this.floatView.sideFlipped) {
                this.floatView.setLogoImage("sj_image_float_logo");
                this.floatView.resetTimer(this.floatView.rightDocked);
                this.floatView.sideFlipped = false;
                Logger.debug("sj_image_float_logo helf");
            } else {
                FloatViewV2.openFloat(this.floatView.context, "notice");
            }

        }
    }
}
