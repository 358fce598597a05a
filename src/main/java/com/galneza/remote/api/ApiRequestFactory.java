/*
 * A singleton that builds service objects by reflection and assembles the form parameter maps sent
 * with requests. Every map starts from buildParams' fixed fields plus data, type and appId. The
 * timestamp and uid variants each add one more key, and the public type0 and type1 helpers only
 * fix _type to "0" or "1".
 */
package com.galneza.remote.api;

import com.galneza.config.ChannelConfig;

import java.util.HashMap;
import java.util.Map;

public class ApiRequestFactory {
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static ApiRequestFactory instance = new ApiRequestFactory();

    public static ApiRequestFactory getInstance() {
        return instance;
    }

    /**
     * Loads the class by its own name and calls its no-argument constructor. On any of the three
     * caught failures the stack trace is printed and null is returned, so callers must check the
     * result.
     */
    public <T extends PayServiceProxy> T createInstance(Class<T> service) {
        PayServiceProxy instance = null;

        try {
            instance = (PayServiceProxy) Class.forName(service.getName()).newInstance();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        return (T) instance;
    }

    /**
     * A new HashMap is made on each call, so callers may add keys without affecting other
     * requests. _platform is read from ChannelConfig at each call, and null arguments are stored
     * as null values.
     */
    Map<String, String> buildParams(String datas, String type, String appId) {
        Map<String, String> paramsMap = new HashMap<>();
        paramsMap.put("_sign", "1");
        paramsMap.put("_device", "0");
        paramsMap.put("_version", "8.3");//本地的版本号
        paramsMap.put("_platform", ChannelConfig.platform);//渠道
        paramsMap.put("_sdkVersion", "61");//本地的版本号
        paramsMap.put("_datas", datas);
        paramsMap.put("_type", type);
        paramsMap.put("_appId", appId);
        return paramsMap;
    }

    /**
     * Example: buildTimestampType0Params("1000", d, "a") gives the base map with _type "0", _appId
     * "a" and _timeStamp "1000", nine keys in all.
     */
    Map<String, String> buildTimestampParams(String ts, String datas, String type, String appId) {
        Map<String, String> paramsMap = buildParams(datas,type,appId);
        paramsMap.put("_timeStamp", ts);
        return paramsMap;
    }

    public Map<String, String> buildTimestampType0Params(String ts, String datas, String appId) {
        return buildTimestampParams(ts, datas, "0", appId);
    }
    
    Map<String, String> buildUidParams(String uid, String datas, String type, String appId) {
        Map<String, String> paramsMap = buildParams(datas,type,appId);
        paramsMap.put("_uid", uid);
        return paramsMap;
    }

    public Map<String, String> buildTimestampType1Params(String ts, String datas, String appId) {
        return buildTimestampParams(ts, datas, "1", appId);
    }

    public Map<String, String> buildUidType0Params(String uid, String datas, String appId) {
        return buildUidParams(uid, datas, "0", appId);
    }

    public Map<String, String> buildUidType1Params(String uid, String datas, String appId) {
        return buildUidParams(uid, datas, "1", appId);
    }


}
