package com.galneza.component;

import android.content.DialogInterface;
import android.os.Bundle;

/**
 * The pay notice was closed: the cashier page opens.
 */
class PayNoticeDismissListener implements DialogInterface.OnDismissListener {
    final PaymentActivity activity;
    final Bundle savedInstanceState;

    PayNoticeDismissListener(PaymentActivity activity, Bundle savedInstanceState) {
        this.activity = activity;
        this.savedInstanceState = savedInstanceState;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Runs on every dismissal, whether by button, Back or an outside tap, and passes on the
        // state the activity was created with.
        activity.gotoFragment(savedInstanceState);
    }
}
