// Stand-in for the Tencent X5 (TBS) browser SDK's WebView, which no registry serves: a plain
// android.webkit.WebView under the name the H5 shell uses.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Extends the system WebView here, so its settings and clients are the android.webkit ones; the X5
 * WebView is a FrameLayout with its own WebSettings and client types.
 */
public class WebView extends android.webkit.WebView {

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
