// Stand-in for the carrier's one-key sign-in SDK (outside code that no registry serves, and a sign-in
// service). It shows no page and asks no carrier server: it reads the device through TelephonyManager.
// Without a ready SIM, or without the SIM's line number, it fails; otherwise its token is the number in
// Base64, which the backend stand-in reads back.
package com.carrier.onekey;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

public class NumberAuth {

    public interface TokenListener {
        void onToken(String token);

        void onFail(int code, String msg);
    }

    public static void getToken(Context context, TokenListener listener) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (telephony.getSimState() != TelephonyManager.SIM_STATE_READY) {
            listener.onFail(1, "未检测到可用的SIM卡");
            return;
        }
        String number;
        try {
            number = telephony.getLine1Number();
        } catch (SecurityException e) {
            number = null;
        }
        if (TextUtils.isEmpty(number)) {
            listener.onFail(2, "无法获取本机号码");
        } else {
            listener.onToken(Base64.encodeToString(number.getBytes(), Base64.NO_WRAP));
        }
    }
}
