package com.galneza.wight;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * A confirm dialog with a message and "确定"/"取消"; both answers go to the callback, which
 * dismisses it.
 */
public class ConfirmDialog extends AlertDialog implements DialogInterface.OnClickListener {
    private final ConfirmDialogCallback callback;

    public ConfirmDialog(Activity activity, ConfirmDialogCallback callback, String message) {
        super(activity);
        this.callback = callback;
        setMessage(message);
        // Back and outside taps cannot close it, so every close goes through one of the two
        // answers.
        setCancelable(false);
        setButton(BUTTON_POSITIVE, "确定", this);
        setButton(BUTTON_NEGATIVE, "取消", this);
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Anything but the positive button is reported as cancel.
        if (which == BUTTON_POSITIVE) {
            callback.onConfirm(this);
        } else {
            callback.onCancel(this);
        }
    }
}
