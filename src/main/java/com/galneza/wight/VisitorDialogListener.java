/*
 * Single callback for VisitorDialog buttons, given the dialog and the tapped view.
 */
package com.galneza.wight;

import android.view.View;

public interface VisitorDialogListener {
	void onButtonClick(VisitorDialog dialog, View view);
}
