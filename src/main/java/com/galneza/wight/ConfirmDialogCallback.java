package com.galneza.wight;

/**
 * The two answers of an AlertListener confirm dialog.
 */
public interface ConfirmDialogCallback {
    void onConfirm(AlertListener dialog);

    void onCancel(AlertListener dialog);
}
