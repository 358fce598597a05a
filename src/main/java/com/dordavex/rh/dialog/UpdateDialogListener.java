/*
 * Callbacks UpdateDialog makes for its later and update buttons.
 */
package com.dordavex.rh.dialog;

public interface UpdateDialogListener {
    void onLater(UpdateDialog dialog);

    void onUpdate(UpdateDialog dialog, String downloadUrl);
}
