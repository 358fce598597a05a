// Stand-in for the SwiftPass (威富通) pay SDK's entry point, which no registry serves. It opens no WeChat
// mini program and pays nothing: the order stays unpaid.
package com.swiftfintech.pay.activity;

import android.app.Activity;
import android.util.Log;

import com.swiftfintech.pay.bean.RequestMsg;

public class PayPlugin {

    public static void unifiedH5Pay(Activity activity, RequestMsg msg) {
        Log.i("PayPlugin", "SwiftPass stand-in, order left unpaid: " + msg);
    }
}
