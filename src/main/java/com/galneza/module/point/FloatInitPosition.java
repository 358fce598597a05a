/*
 * Puts the float at its starting place: top margin at half the screen height, flush with the left
 * edge. For example, a screenHeight of 1920 gives topMargin 960.
 */
package com.galneza.module.point;

import android.view.ViewGroup;

class FloatInitPosition implements Runnable {
    final FloatViewV2 floatView;

    FloatInitPosition(FloatViewV2 floatView) {
        this.floatView = floatView;
    }

    @Override
    public void run() {
        this.floatView.layoutParams = (ViewGroup.MarginLayoutParams)this.floatView.getLayoutParams();
        this.floatView.layoutParams.topMargin = this.floatView.screenHeight / 2;
        this.floatView.layoutParams.leftMargin = 0;
        this.floatView.setLayoutParams(this.floatView.layoutParams);
    }
}
