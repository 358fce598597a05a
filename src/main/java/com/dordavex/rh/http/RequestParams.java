/*
 * Builds the parameter maps sent to the server for the base, payment, login and alert requests.
 * The base, payment and login maps all start from buildVersionParams, which holds the host
 * package's version name and code. They then add the package name, the blend version, the version
 * string, the agent, the app id and device identifiers read from DeviceInfo, and then each adds
 * its own order or account fields. The alert map is built fresh, without the version pair. Most
 * values are made with "" + x, so a null becomes the text "null".
 */
package com.dordavex.rh.http;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.dordavex.rh.config.AppConfig;
import com.dordavex.rh.utils.DeviceInfo;
import com.dordavex.rh.utils.RHUtils;

import java.util.HashMap;

/**
 * RequestParams 
 * 根据不同的构造参数 构造请求参数
 * 
 *
 */
public class RequestParams {
	
	/**
	 * 构造公用参数
	 * @param context
	 * @return
	 */
	private static HashMap<String, Object> buildVersionParams(Context context) {
		// A new map on each call, which the callers then fill further and return.
		HashMap<String, Object> result = new HashMap<String, Object>();
		try {
			// Flags 0 asks for no extra package data; only the version name and code are read.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			String version = packageInfo.versionName;
			int versionCode = packageInfo.versionCode;
			result.put("pkgVerName", version);
			// Stored as a string, like the other values, e.g. 21 becomes "21".
			result.put("pkgVerCode", versionCode + "");
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			// The fallback keeps both version keys present even when the package lookup fails.
			result.put("pkgVerName", "1.0");
			result.put("pkgVerCode", "1");
		}
		return result;
	}
	/**
	 * 构造基础拼接串  核心串
	 * @return
	 */
	public static HashMap<String,Object> buildBaseParams(Context context, int appId, String agent) {
		HashMap<String,Object> data = null;
        String version = RHUtils.getVersion(context);
		// Replaces the null above with the map that already holds pkgVerName and pkgVerCode.
		data = buildVersionParams(context);
        data.put("pkgName", context.getPackageName());
        data.put("blendVersion", "" + AppConfig.BLEND_VERSION);
        data.put("version", version);

        data.put("appId", "" + appId);
        data.put("agent", agent);
        // The "" + prefix turns a null identifier into the text "null" rather than a null value.
        data.put("udid", "" + DeviceInfo.getInstance(context).getUuid());
        data.put("imeiId", "" + DeviceInfo.getInstance(context).getDeviceId());
        data.put("systemId", "" + DeviceInfo.getInstance(context).getAndroidId());
        data.put("serialId", "" + DeviceInfo.getInstance(context).getSimSerial());
        
        // Put without the "" + prefix, so a null MAC stays null in the map.
        data.put("mac", DeviceInfo.getInstance(context).getMac());
        data.put("systemInfo", "" + DeviceInfo.getInstance(context).getOsAndModel());
        data.put("systemId", "" + DeviceInfo.getInstance(context).getAndroidId());
        data.put("serialId", "" + DeviceInfo.getInstance(context).getSimSerial());
        return data;
	}
	
	/**
	 * 构造充值请求参数
	 * @param context
	 * @param appId
	 * @param uid
	 * @param sid
	 * @param outOrder
	 * @param extendedInfo
	 * @param price
	 * @return
	 */
	public static HashMap<String, Object> buildPaymentParams(Context context, 
			int appId, String uid, String sid, String outOrder, String extendedInfo, String price, String goodsName) {
		HashMap<String, Object> tmp = buildVersionParams(context);
		
		// The agent is read from RHUtils here, while buildBaseParams takes it from its caller.
		String agent = RHUtils.getAgent(context);

        String version = RHUtils.getVersion(context);

        tmp.put("pkgName", context.getPackageName());
        tmp.put("blendVersion", "" + AppConfig.BLEND_VERSION);
        tmp.put("version", version);
        tmp.put("agent", agent);
        
        tmp.put("appId", "" + appId);
        tmp.put("uid", uid);
        tmp.put("udid", "" + DeviceInfo.getInstance(context).getUuid());
        tmp.put("imeiId", "" + DeviceInfo.getInstance(context).getDeviceId());
        // The sid is sent as serverId here but as serviceId in the login map.
        tmp.put("serverId", sid);

        tmp.put("orderid", outOrder);
        tmp.put("extraInfo", extendedInfo);
        tmp.put("amount", price);
        // The only Integer value in these maps; the signer turns it into "1" with String.valueOf.
        tmp.put("ysdk", 1);
		tmp.put("goods_name", goodsName);
		// Payment always reports is49Login as "0".
		tmp.put("is49Login", "0");
		return tmp;
	}
	
	/**
	 * 构造登录请求参数
	 * 
	 * @return
	 */
	public static HashMap<String, Object> buildLoginParams(Context context, int appId, String uid, String sid, 
			String account, String token, String coin, String lastTime, String iconUrl,
			String nickName, int userType,String loginSign, String loginTimeStamp,String verifySign) {
		HashMap<String, Object> tmp = buildVersionParams(context);
		String agent = RHUtils.getAgent(context);

        String version = RHUtils.getVersion(context);

        tmp.put("pkgName", context.getPackageName());
        tmp.put("blendVersion", "" + AppConfig.BLEND_VERSION);
        tmp.put("version", version);
        tmp.put("agent", agent);

        tmp.put("appId", "" + appId);
        tmp.put("uid", uid);
        
        tmp.put("serviceId", sid);
        
        tmp.put("username", account);
        tmp.put("token", token);
        tmp.put("money", coin);
        tmp.put("lasttime", lastTime);
        tmp.put("icon", iconUrl);
        tmp.put("nick", nickName);
        
        // Login always sends validate as "1".
        tmp.put("validate", "1");
        
        tmp.put("udid", "" + DeviceInfo.getInstance(context).getUuid());
        tmp.put("imeiId", "" + DeviceInfo.getInstance(context).getDeviceId());


        // userType is the channel's user type, sent as its decimal string.
        tmp.put("userType", "" + userType);//渠道的用户类型

		tmp.put("loginSign", loginSign);
		tmp.put("loginTimeStamp", loginTimeStamp);
		tmp.put("verifySign", verifySign);
		return tmp;
	}
	
	
	/**
	 * Starts from an empty map, so no package name or version code is sent, and the app id goes
	 * under appID.
	 */
	public static HashMap<String, Object> buildAlertParams(Context context, String rhAppId, String agent, String uid){
		String version = RHUtils.getVersion(context);
		HashMap<String, Object> data = new HashMap<String,Object>();

		data.put("agent", "" + agent);
		data.put("appID", "" + rhAppId);
		data.put("device", "1");
		data.put("uid", "" + uid);
		data.put("version", version);

		// For a null or empty uid the map already holds uid "null" or "", and alertType "before"
		// is added as well.
		if(TextUtils.isEmpty(uid)) {
			data.put("alertType", "before");
		}
		return data;
	}
	

}
