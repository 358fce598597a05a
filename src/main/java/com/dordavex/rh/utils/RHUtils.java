package com.dordavex.rh.utils;

import android.content.Context;

import com.dordavex.rh.bean.PlatformInfo;
import com.dordavex.rh.config.Constants;
import com.galneza.utils.CommonUtils;
import com.galneza.utils.Encoder;
import com.galneza.utils.MetaDataUtils;

import java.io.InputStream;
import java.util.Properties;

/**
 * The blend layer's helpers. Agent, meta-data, download, dip and URL checks are the core SDK's own
 * (CommonUtils, MetaDataUtils, Encoder); the platform info comes from the brand's properties asset.
 */
public class RHUtils {

    /**
     * 0 counts as absent: a meta-data value of 0 returns def, the same as a missing key.
     */
    public static int getMetaData(Context context, String key, int def) {
        int value = MetaDataUtils.getMetaInt(context, key);
        return value != 0 ? value : def;
    }

    public static String getMetaData(Context context, String key, String def) {
        String value = MetaDataUtils.getMetaString(context, key);
        // A missing or empty string gives def.
        return value != null && value.length() > 0 ? value : def;
    }

    public static String getAgent(Context context) {
        return CommonUtils.getAgent(context);
    }

    public static void downloadApk(Context context, String url) {
        CommonUtils.downloadApk(context, url);
    }

    public static int dip2px(Context context, float dp) {
        return CommonUtils.dip2px(context, dp);
    }

    public static boolean checkURL(String url) {
        return CommonUtils.isUrl(url);
    }

    public static String getMD5Str(String text) {
        return Encoder.md5(text);
    }

    /**
     * The SDK version sent as "version": sdk_ver of the brand's properties, else "".
     */
    public static String getVersion(Context context) {
        PlatformInfo info = getSdkInfo(context);
        return info != null && info.sdkVer != null ? info.sdkVer : "";
    }

    /**
     * platform / sdk_ver / sdk_out_ver from the asset Constants.blend_properties; null without it.
     */
    public static PlatformInfo getSdkInfo(Context context) {
        try {
            // Any failure to open or parse the asset returns null, and getVersion then falls back
            // to "".
            InputStream in = context.getAssets().open(Constants.blend_properties);
            Properties properties = new Properties();
            try {
                properties.load(in);
            } finally {
                // The close is in finally, so a failed load still releases the asset stream.
                in.close();
            }
            PlatformInfo info = new PlatformInfo();
            // A key missing from the file leaves its field null.
            info.platform = properties.getProperty("platform");
            info.sdkVer = properties.getProperty("sdk_ver");
            info.sdkOutVer = properties.getProperty("sdk_out_ver");
            return info;
        } catch (Exception e) {
            return null;
        }
    }
}
