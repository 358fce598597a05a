package com.galneza.wight;

/**
 * Callbacks from IdentifyDialog. Each receives the dialog, and the dialog does not dismiss itself.
 */
public interface IdentifyDialogListener {
    void onSuccess(IdentifyDialog dialog);

    void onClose(IdentifyDialog dialog);
}
