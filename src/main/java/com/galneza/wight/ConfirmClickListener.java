/*
 * Positive-button handler for IdentifyDialog's error alert; it keeps the dialog, but its onClick
 * takes no action.
 */
package com.galneza.wight;

import android.content.DialogInterface;

public class ConfirmClickListener implements DialogInterface.OnClickListener {
    final IdentifyDialog dialog;

    ConfirmClickListener(IdentifyDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
