/*
 * Key listener that PayWebViewFragment sets on its root view. Each key event hides the soft
 * keyboard through Logger.hideKeyboard and returns false, so the event still reaches other
 * handlers.
 */
package com.galneza.module.charge.ui;

import android.view.KeyEvent;
import android.view.View;

import com.galneza.utils.Logger;

class HideKeyboardOnKeyListener implements View.OnKeyListener {

    final PayWebViewFragment fragment;

    HideKeyboardOnKeyListener(PayWebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        Logger.hideKeyboard(view);
        return false;
    }
}
