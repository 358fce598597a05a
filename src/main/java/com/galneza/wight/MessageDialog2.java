package com.galneza.wight;

import android.view.View;

/**
 * Told which button of a MessageDialog was pressed (compare the view id).
 */
public interface MessageDialog2 {
    void onClick(View view);
}
