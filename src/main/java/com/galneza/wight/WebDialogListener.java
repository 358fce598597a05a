/*
 * Callback for WebDialog clicks, given the dialog and the clicked view.
 */
package com.galneza.wight;

import android.view.View;

public interface WebDialogListener {
	public void onDialogClick(WebDialog dialog, View view);
}
