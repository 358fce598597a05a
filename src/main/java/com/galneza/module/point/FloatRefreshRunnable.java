package com.galneza.module.point;

class FloatRefreshRunnable implements Runnable {
    final FloatViewV2 floatView;

    FloatRefreshRunnable(FloatViewV2 floatView) {
        this.floatView = floatView;
    }

    @Override
    public void run() {
        this.floatView.fadeOutTips();
    }
}
