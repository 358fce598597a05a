/*
 * Touch listener for PayWebViewFragment's WebView. On press and on release, the touched view
 * requests focus if it lacks it.
 */
package com.galneza.module.charge.ui;

import android.view.MotionEvent;
import android.view.View;

class WebTouchListener implements View.OnTouchListener {

    final PayWebViewFragment fragment;

    WebTouchListener(PayWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_UP:
                if (!v.hasFocus()) {
                    v.requestFocus();
                }
                break;
            default:
                break;
        }
        // Returning false leaves the touch unconsumed, so the WebView still handles scrolling and
        // taps itself.
        return false;
    }
}
