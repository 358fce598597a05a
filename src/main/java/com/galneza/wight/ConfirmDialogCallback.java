package com.galneza.wight;

/**
 * The two answers of a ConfirmDialog.
 */
public interface ConfirmDialogCallback {
    /**
     * The dialog is passed so the callback can dismiss it.
     */
    void onConfirm(ConfirmDialog dialog);

    void onCancel(ConfirmDialog dialog);
}
