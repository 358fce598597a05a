package com.galneza.wight;

import android.view.View;

/**
 * Told which button of a MessageDialog was pressed (compare the view id).
 */
public interface MessageDialogListener {
    /**
     * Called for each of the three buttons; compare view.getId() to their ids.
     */
    void onClick(View view);
}
