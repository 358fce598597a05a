/*
 * Animation listener that clears the parent's animation and removes the image from the parent once
 * the animation ends; start and repeat need no action.
 */
package com.dordavex.rh;

import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;

class RemoveViewOnAnimationEnd implements Animation.AnimationListener {
    final ViewGroup parent;
    final RhManager sdk;
    final ImageView image;

    RemoveViewOnAnimationEnd(RhManager manager, ViewGroup parent, ImageView image) {
        sdk = manager;
        this.parent = parent;
        this.image = image;
    }

    public void onAnimationEnd(Animation animation) {
        parent.clearAnimation();
        parent.removeView(image);
    }

    public void onAnimationRepeat(Animation animation) {
    }

    public void onAnimationStart(Animation animation) {
    }
}
