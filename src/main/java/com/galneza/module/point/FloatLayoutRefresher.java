/*
 * Reapplies the float's shared layoutParams object, so margin changes made to it elsewhere take
 * effect.
 */
package com.galneza.module.point;

class FloatLayoutRefresher implements Runnable {
    final FloatViewV2 floatView;

    FloatLayoutRefresher(FloatViewV2 floatView) {
        this.floatView = floatView;
    }

    @Override
    public void run() {
        this.floatView.setLayoutParams(this.floatView.layoutParams);
    }
}
