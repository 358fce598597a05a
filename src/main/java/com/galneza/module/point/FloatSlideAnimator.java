/*
 * Animator listener that slides the float to a screen edge, rewriting leftMargin on each frame
 * from the animated fraction.
 */
package com.galneza.module.point;

import android.animation.ValueAnimator;

class FloatSlideAnimator implements ValueAnimator.AnimatorUpdateListener {
    final FloatViewV2 floatView;
    final int startMargin;
    final boolean toLeft;

    FloatSlideAnimator(FloatViewV2 floatView, boolean toLeft, int startMargin) {
        this.floatView = floatView;
        this.toLeft = toLeft;
        this.startMargin = startMargin;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        if(this.toLeft) {
            // Moving left, the margin shrinks linearly to 0. For example, startMargin 300 at
            // fraction 0.5 gives 150.
            this.floatView.layoutParams.leftMargin = (int)(this.startMargin * (1.0F - animation.getAnimatedFraction()));
        } else {
            // Moving right, the margin runs from startMargin to screenWidth minus the view width,
            // so the view ends flush with the right edge. For example, start 100, screen 1080 and
            // view 120 at fraction 0.5 give 100 + 860 × 0.5 = 530.
            this.floatView.layoutParams.leftMargin = (int)(this.startMargin + (this.floatView.screenWidth - this.startMargin - this.floatView.getWidth()) * animation.getAnimatedFraction());
        }

        this.floatView.setLayoutParams(this.floatView.layoutParams);
    }
}
