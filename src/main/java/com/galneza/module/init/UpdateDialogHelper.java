/*
 * Shows a web dialog built from the URL and keeps it so its listener can close it; a null or empty
 * URL shows nothing.
 */
package com.galneza.module.init;

import android.content.Context;

import com.galneza.wight.WebDialog;
import com.galneza.wight.WebDialogListener;

class UpdateDialogHelper {
    private Context context;
    public WebDialog dialog;

    public UpdateDialogHelper(Context context) {
        this.context = context;
    }

    public void showDialog(String notice, String url) {
        if (url == null || url.equals("")) {
            return;
        }

        WebDialogListener listener = new UpdateDialogListener(this);
        // Each call replaces the stored dialog with a new one.
        dialog = new WebDialog(context, url, listener);
        dialog.show();
    }
}
