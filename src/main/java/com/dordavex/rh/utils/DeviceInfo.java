package com.dordavex.rh.utils;

import android.content.Context;

/**
 * The device facts of the core SDK's DeviceInfo under the names the blend layer's requests use,
 * one instance per process.
 */
public class DeviceInfo extends com.galneza.utils.DeviceInfo {
    private static DeviceInfo instance;

    private DeviceInfo(Context context) {
        super(context);
    }

    /**
     * Synchronized so that two first calls on different threads cannot build two instances.
     */
    public static synchronized DeviceInfo getInstance(Context context) {
        if (instance == null) {
            // The application context is kept, so an Activity passed in is not held for the life
            // of the process.
            instance = new DeviceInfo(context.getApplicationContext());
        }
        return instance;
    }

    public String getUuid() {
        return getUdid();
    }

    public String getDeviceId() {
        return getImei();
    }

    public String getAndroidId() {
        return getSystemId();
    }

    public String getSimSerial() {
        return getSerial();
    }

    public String getOsAndModel() {
        return getSystemInfo();
    }
}
