/*
 * Receives IdentifyDialog outcomes: onConfirm after a successful request, onCancel on close.
 */
package com.galneza.wight;

public interface IdentifyDialogListener {
    void onConfirm(IdentifyDialog dialog);

    void onCancel(IdentifyDialog dialog);
}
