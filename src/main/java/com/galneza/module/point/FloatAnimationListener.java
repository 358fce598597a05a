/*
 * Listens to the animation of the floating view's tips bubble. When that animation ends, the tips
 * view is set to GONE so it takes no layout space; start and repeat events are ignored.
 */
package com.galneza.module.point;

import android.view.View;
import android.view.animation.Animation;

class FloatAnimationListener implements Animation.AnimationListener {
    final FloatViewV2 floatView;

    FloatAnimationListener(FloatViewV2 floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        this.floatView.tipsView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
