/*
 * Calls fadeOutTips on the float, so the fade can be scheduled as a Runnable.
 */
package com.galneza.module.point;

class FloatTipsFadeRunnable implements Runnable {
    final FloatViewV2 floatView;

    FloatTipsFadeRunnable(FloatViewV2 floatView) {
        this.floatView = floatView;
    }

    @Override
    public void run() {
        this.floatView.fadeOutTips();
    }
}
