package com.galneza.wight;

import android.view.View;

/**
 * Told when the loading dialog's close button is pressed.
 */
public interface LoadingDialogCallback {
    /**
     * The argument is the view that was clicked.
     */
    void onClick(View view);
}
