/*
 * Callbacks for UpdateDialog's update and later buttons, each given the tapped view.
 */
package com.galneza.wight;

import android.view.View;

public interface UpdateDialogListener {
	void onUpdateClick(View view);

	void onNextClick(View view);
}
