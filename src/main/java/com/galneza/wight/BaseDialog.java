package com.galneza.wight;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

/**
 * Common base of the SDK's own layout dialogs: themed, without the platform title bar.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        // Must run before any content view is set, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }
}
