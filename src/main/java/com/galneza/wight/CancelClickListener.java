/*
 * Sends the negative button of IdentifyDialog's error alert to that dialog's listener as onCancel,
 * and does nothing when no listener is set.
 */
package com.galneza.wight;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
        final IdentifyDialog dialog;

        CancelClickListener(IdentifyDialog identifyDialog) {
            this.dialog = identifyDialog;
        }

        public void onClick(DialogInterface dialog, int which) {
            if(this.dialog.listener != null) {
                this.dialog.listener.onCancel(this.dialog);
            }

        }
    }
