/*
 * Moves the float to a given top and left margin. It writes both into the view's current margin
 * params and stores that object in the shared layoutParams field, which later refreshes and the
 * slide animator reuse.
 */
package com.galneza.module.point;

import android.view.ViewGroup;

class FloatMoveRunnable implements Runnable {
    final FloatViewV2 floatView;
    final int topMargin;
    final int leftMargin;

    FloatMoveRunnable(FloatViewV2 floatView, int topMargin, int leftMargin) {
        this.floatView = floatView;
        this.topMargin = topMargin;
        this.leftMargin = leftMargin;
    }

    @Override
    public void run() {
        this.floatView.layoutParams = (ViewGroup.MarginLayoutParams)this.floatView.getLayoutParams();
        this.floatView.layoutParams.topMargin = this.topMargin;
        this.floatView.layoutParams.leftMargin = this.leftMargin;
        this.floatView.setLayoutParams(this.floatView.layoutParams);
    }
}
