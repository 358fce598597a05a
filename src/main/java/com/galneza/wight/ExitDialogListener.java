/*
 * Receives ExitDialog's exit, cancel and image clicks; image clicks carry the stored exitUrl.
 */
package com.galneza.wight;

public interface ExitDialogListener {

    void onExit(ExitDialog dialog);

    void onCancel(ExitDialog dialog);

    void onExitImageClick(ExitDialog dialog, String url);
}
