package com.galneza.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import java.util.UUID;

/**
 * What the SDK reports about the device in its requests. Ids the system refuses (no permission,
 * newer Android) come back as "".
 */
public class DeviceInfo {
    private final Context context;

    public DeviceInfo(Context context) {
        // Holds the application context when there is one, so this object does not keep an
        // Activity alive.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A stable id of this device for this app: ANDROID_ID, or a random id kept in prefs. */
    public String getUdid() {
        // ANDROID_ID comes first; the prefs id is used only while it is empty, so the returned id
        // changes if ANDROID_ID later becomes available.
        String id = getSystemId();
        if (!TextUtils.isEmpty(id)) {
            return id;
        }
        SharedPreferences prefs = context.getSharedPreferences("sj_device", Context.MODE_PRIVATE);
        id = prefs.getString("udid", "");
        if (TextUtils.isEmpty(id)) {
            // 32 hex characters, a random UUID without dashes; made once and reused on later
            // calls.
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("udid", id).apply();
        }
        return id;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String imei = tm == null ? null : tm.getDeviceId();
            // No service, no id or a refused permission all give "".
            return imei == null ? "" : imei;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressLint("HardwareIds")
    public String getSystemId() {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    @SuppressLint("HardwareIds")
    public String getSerial() {
        // Build.UNKNOWN is reported as "".
        return Build.UNKNOWN.equals(Build.SERIAL) ? "" : Build.SERIAL;
    }

    /** The phone's maker and model. */
    public String getMobile() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public String getSystemInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }

    @SuppressLint("HardwareIds")
    public String getMac() {
        try {
            WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    /** "wifi", "mobile" or "none". */
    public String getNetInfo() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            // Any connected type other than Wi-Fi, Ethernet included, counts as "mobile".
            return info.getType() == ConnectivityManager.TYPE_WIFI ? "wifi" : "mobile";
        } catch (Exception e) {
            return "none";
        }
    }

    /** "width*height" in pixels. */
    public String getScreen() {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Taken in the current orientation, so width and height swap on rotation.
        return dm.widthPixels + "*" + dm.heightPixels;
    }

    public String getAppName(Context ctx) {
        ApplicationInfo info = ctx.getApplicationInfo();
        // Uses the given ctx, not the held context.
        return String.valueOf(ctx.getPackageManager().getApplicationLabel(info));
    }
}
