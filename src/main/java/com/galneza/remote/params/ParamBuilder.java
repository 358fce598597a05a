/*
 * Builds the key/value maps that the SDK sends to its server for device setup, login and
 * registration, account recovery, payments, order queries and role reports. Every method returns a
 * new HashMap, so no state is shared between calls. Device-heavy requests start from the private
 * deviceParams map, which reads identifiers through DeviceInfo. A few builders start from another
 * builder's map and then add keys or overwrite them. Because a later put with the same key
 * replaces the earlier value, the order of puts decides what is sent. The channel-payment and
 * charge builders also read static fields of AppConfig and ChannelConfig at the moment they are
 * called.
 */
package com.galneza.remote.params;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.galneza.common.PaymentInfo;
import com.galneza.config.AppConfig;
import com.galneza.config.ChannelConfig;
import com.galneza.utils.DeviceInfo;
import com.galneza.utils.PrefsHelper;
import com.galneza.utils.CommonUtils;

import java.util.HashMap;

/**
 * 拼接网络请求参数
 *
 */
public class ParamBuilder {
	/**设备类型 2:android*/
	private static final String DEVICE_TYPE = "2"; 
	
	/**
	 * 基础参数
	 */
	public static HashMap<String, Object> baseParams(int appid){
		// Smallest common set of request fields: app id, device type, request id and the fixed
		// "8.3" version. Callers needing more keys can add them to the returned map.
		HashMap<String, Object> params = new HashMap<String, Object>();
		// Concatenating with "" turns the int into its decimal text, so an appid of 1024 is stored
		// as the String "1024" rather than an Integer. Most builders in this class use the same
		// conversion.
		params.put("appId", appid + "");
		params.put("device", DEVICE_TYPE);
		// The request id is the current wall-clock time in milliseconds, written as text. Two maps
		// built within the same millisecond therefore share the same id.
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		return params;
	}
	
	/**
	 * 支付参数
	 * @return
	 */
	public static HashMap<String, Object> paymentParams(int appid, PaymentInfo paymentInfo) {
		// Copies the order and role fields out of paymentInfo under the server's key names.
		// paymentInfo must not be null, because the first getter call would throw a
		// NullPointerException. The getters' return values are stored as they are, so their
		// runtime types pass through unchanged.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid + "");
		// The server key "ver" takes the agent value, not a version number. The version number
		// goes under "version" further down.
		params.put("ver", paymentInfo.getAgent());
		params.put("billno", paymentInfo.getBillNo());
		params.put("uid", paymentInfo.getUid());
		params.put("amount", paymentInfo.getAmount());
		params.put("serverId", paymentInfo.getServerId());
		params.put("subject", paymentInfo.getSubject());
		params.put("orderType", paymentInfo.getOrderType());
		params.put("extraInfo", paymentInfo.getExtraInfo());
		params.put("isTest", paymentInfo.getIsTest());
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("device", DEVICE_TYPE);
		params.put("gamename", paymentInfo.getRolename());
		params.put("rolelevel", paymentInfo.getLevel());
		params.put("gameuid", paymentInfo.getGameuid());
		params.put("roleid", paymentInfo.getRoleid());
		params.put("productname", paymentInfo.getProductname());
		params.put("version", "8.3");
		return params;
	}
	
	/**
	 * 支付参数(折扣)
	 * @param paymentInfo
	 * @param deamount
	 * @return
	 */
	public static HashMap<String, Object> paymentDiscountParams(int appid, PaymentInfo paymentInfo, float deamount) {
		// Same keys as paymentParams, plus the discount amount "deamount" and the coupon id
		// "voucherId".
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid + "");
		params.put("ver", paymentInfo.getAgent());
		params.put("billno", paymentInfo.getBillNo());
		params.put("uid", paymentInfo.getUid());
		params.put("amount", paymentInfo.getAmount());
		params.put("serverId", paymentInfo.getServerId());
		params.put("subject", paymentInfo.getSubject());
		params.put("orderType", paymentInfo.getOrderType());
		params.put("extraInfo", paymentInfo.getExtraInfo());
		params.put("isTest", paymentInfo.getIsTest());
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("device", DEVICE_TYPE);
		// The float is autoboxed, so "deamount" holds a Float object, not text; for example 1.5f
		// is stored as Float 1.5.
		params.put("deamount", deamount);
		// When there is no coupon, the Integer 0 is stored. Otherwise the coupon's id is stored,
		// and getCoupon() is called a second time to read it.
		params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
		params.put("gamename", paymentInfo.getRolename());
		params.put("rolelevel", paymentInfo.getLevel());
		params.put("gameuid", paymentInfo.getGameuid());
		params.put("roleid", paymentInfo.getRoleid());
		params.put("productname", paymentInfo.getProductname());
		params.put("version", "8.3");
		return params;
	}
	
	/**
	 * 渠道支付参数
	 * @return
	 */
	public static HashMap<String, Object> chnPaymentParams(int appid, PaymentInfo paymentInfo, float deamount, String nData) {
		// Channel payment combines the static channel settings from AppConfig and ChannelConfig
		// with the order and role fields of paymentInfo. The static values are read at call time,
		// so they must be set before this method runs.
		HashMap<String, Object> params = new HashMap<String, Object>();
		// These "[sj_p]"-prefixed keys must keep their exact spelling. Map keys are case- and
		// character-sensitive, so the server sees only the exact text.
		params.put("[sj_p]chn_id", AppConfig.chnId);
		params.put("[sj_p]chn_gid", AppConfig.chnGid);
		params.put("[sj_p]is_mixed", AppConfig.isMixed);
		params.put("[sj_p]order_type", AppConfig.orderType);
		params.put("uid", paymentInfo.getUid());
		params.put("appId", appid + "");
		params.put("Platform", ChannelConfig.platform);
		params.put("ver", paymentInfo.getAgent());
		params.put("version", "8.3");
		params.put("amount", paymentInfo.getAmount());
		params.put("subject", paymentInfo.getSubject());
		params.put("serverId", paymentInfo.getServerId());
		params.put("device", DEVICE_TYPE);
		params.put("billno", paymentInfo.getBillNo());
		params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
		params.put("deamount", deamount);
		// Both keys come from the same test on AppConfig.bn, but with different types: "transpay"
		// holds an Integer and "isMix" holds a String. For example, bn = 5 gives transpay 1 and
		// isMix "1", while bn = 0 gives 0 and "0".
		params.put("transpay", AppConfig.bn == 0 ? 0:1);
		params.put("isMix", (AppConfig.bn == 0) ? "0" : "1"); // 是否联合计费(0：否 1：是)
		params.put("gameuid", paymentInfo.getGameuid());
		params.put("productname", paymentInfo.getProductname());
		params.put("roleid", paymentInfo.getRoleid());
		params.put("rolelevel", paymentInfo.getLevel());
		params.put("gamename", paymentInfo.getRolename());
		params.put("orderType", paymentInfo.getOrderType());
		params.put("extraInfo", paymentInfo.getExtraInfo());
		params.put("isTest", paymentInfo.getIsTest());
		// nData is passed through unchanged from the caller; a null stays null in the map.
		params.put("nData", nData);
		params.put("version", "8.3");
		return params;
	}
	
	/**
	 * 订单查询参数
	 * @param appid
	 * @param billno
	 * @param uid
	 * @return
	 */
	public static HashMap<String, Object> orderQueryParams(int appid, String billno, String uid) {
		// The caller's billno is sent under the key "orderId", not "billno" as in the payment
		// builders.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("version", "8.3");
		params.put("appId", appid + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("uid", uid);
		params.put("orderId", billno);
		return params;
	}
	
	/**
	 * 二级界面支付参数
	 * @param uid
	 * @param orderType
	 * @param paymentInfo
	 * @return
	 */
	public static HashMap<String, Object> userPaymentParams(int appid, String uid, String orderType, PaymentInfo paymentInfo, float deamount) {
		// Like paymentDiscountParams, except that uid and orderType come from the arguments
		// instead of paymentInfo. This lets the caller charge a different user or order type than
		// the one paymentInfo describes.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid + "");
		params.put("ver", paymentInfo.getAgent());
		params.put("billno", paymentInfo.getBillNo());
		params.put("uid", uid);
		params.put("amount", paymentInfo.getAmount());
		params.put("serverId", paymentInfo.getServerId());
		params.put("subject", paymentInfo.getSubject());
		params.put("orderType", orderType);
		params.put("extraInfo", paymentInfo.getExtraInfo());
		params.put("isTest", paymentInfo.getIsTest());
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("device", DEVICE_TYPE);
		params.put("deamount", deamount);
		params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
		params.put("gamename", paymentInfo.getRolename());
		params.put("rolelevel", paymentInfo.getLevel());
		params.put("gameuid", paymentInfo.getGameuid());
		params.put("roleid", paymentInfo.getRoleid());
		params.put("productname", paymentInfo.getProductname());
		params.put("version", "8.3");
		return params;
	}
	
	/**
	 * 点卡付费参数
	 * @param appid
	 * @param uid
	 * @param orderType
	 * @param cardType
	 * @param paymentInfo
	 * @param deamount
	 * @return
	 */
	public static HashMap<String, Object> cardTypePaymentParams(int appid, String uid, String orderType, String cardType, PaymentInfo paymentInfo, float deamount) {
		// Here the extra info goes under lowercase "extrainfo", whereas several payment builders
		// use "extraInfo". The server treats these as different keys, so each builder's spelling
		// must be kept.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ver", paymentInfo.getAgent());
		params.put("appId", appid + "");
		params.put("billno", paymentInfo.getBillNo());
		// With "" concatenation, a null uid, orderType or cardType becomes the four-character text
		// "null" instead of a null value.
		params.put("uid", uid + "");
		params.put("subject", paymentInfo.getSubject());
		params.put("extrainfo", paymentInfo.getExtraInfo());
		params.put("orderType", orderType + "");
		params.put("amount", paymentInfo.getAmount());
		params.put("serverId", paymentInfo.getServerId());
		params.put("isTest", paymentInfo.getIsTest());
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("deamount", deamount);
		params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
		params.put("gamename", paymentInfo.getRolename());
		params.put("rolelevel", paymentInfo.getLevel());
		params.put("gameuid", paymentInfo.getGameuid());
		params.put("roleid", paymentInfo.getRoleid());
		params.put("productname", paymentInfo.getProductname());
		params.put("version", "8.3");
		params.put("cardType", cardType+"");
		return params;
	}
	
	/**
	 * 订单通知接口参数
	 * @return
	 */
	public static HashMap<String, Object> orderNotifyParams(int appid, String ver, String billno, String uid, String subject, String extraInfo, 
			String amount, String serverId, String orderType, String isTest, String gameName, String roleLevel, String gameUid, String roleId, String productName) {
		// Every argument arrives as a plain String, and no PaymentInfo object is involved. The
		// first group of arguments is concatenated with "", so a null becomes "null".
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ver", ver + "");
		params.put("appId", appid + "");
		params.put("billno", billno + "");
		params.put("uid", uid + "");
		params.put("subject", subject + "");
		params.put("extrainfo", extraInfo + "");
		params.put("orderType", orderType + "");
		params.put("amount", amount + "");
		params.put("serverId", serverId + "");
		params.put("isTest", isTest + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		// The role and product fields are stored without concatenation, so a null argument stays a
		// null value in the map. This differs from the fields above.
		params.put("gamename", gameName);
		params.put("rolelevel", roleLevel);
		params.put("gameuid", gameUid);
		params.put("roleid", roleId);
		params.put("productname", productName);
		params.put("version", "8.3");
		return params;
	}
	
	/**
	 * 设备参数
	 * @param context
	 * @return
	 */
	private static HashMap<String, Object> deviceParams(Context context) {
		// Private base map of device identifiers. initParams, autoRegParams, the login builders,
		// deviceInfoParams and the registration builders all build on it. A new DeviceInfo is
		// created on each call, so the values are read again every time.
		HashMap<String, Object> params = new HashMap<String, Object>();
		DeviceInfo deviceInfo = new DeviceInfo(context);
		params.put("udid", deviceInfo.getUdid() + "");
		params.put("imeiId", deviceInfo.getImei() + "");
		params.put("systemId", deviceInfo.getSystemId() + "");
		// TextUtils.isEmpty is true for both null and "". An absent serial is therefore sent as an
		// empty string, whereas a null value in the fields above would be sent as "null".
		if (TextUtils.isEmpty(deviceInfo.getSerial())) {
			params.put("serialId", "");
		} else {
			params.put("serialId", deviceInfo.getSerial() + "");
		}
		params.put("mobile", deviceInfo.getMobile() + "");
		params.put("systemInfo", deviceInfo.getSystemInfo() + "");
		
		// These three values are stored exactly as DeviceInfo returns them, without ""
		// concatenation, so a null stays null.
		params.put("mac", deviceInfo.getMac());
		params.put("netinfo", deviceInfo.getNetInfo());
		params.put("screen", deviceInfo.getScreen());
		return params;
	}
	
	/**
	 * 初始化接口参数
	 * @param context
	 * @param appid
	 * @param ver
	 * @return
	 */
	public static HashMap<String, Object> initParams(Context context, int appid, String ver) {
		// Device fields from deviceParams, plus the common fields, the platform version under
		// "gVersion" and three fixed "1" flags. The two version keys hold different values:
		// "version" is the literal "8.3", and "gVersion" comes from CommonUtils.
		String channelVersion = CommonUtils.getPlatformVersion(context); // 平台版本号
		HashMap<String, Object> params = deviceParams(context);
		params.put("appId", appid + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("ver", ver + "");
		params.put("version", "8.3");
		params.put("deviceinfo", "1");
		params.put("gVersion", channelVersion);
		params.put("agreement", "1");
		params.put("privacy", "1");
		return params;
	}
	
	/**
	 * 设备初始化接口参数
	 * @param context
	 * @param appid
	 * @param ver
	 * @param isAutoReg
	 * @return
	 */
	public static HashMap<String, Object> autoRegParams(Context context, int appid, String ver, int isAutoReg) {
		// The isAutoReg int is sent as text, for example 1 becomes "1". This map also carries the
		// "newSdk" flag and the platform version.
		HashMap<String, Object> params = deviceParams(context);
		String channelVersion = CommonUtils.getPlatformVersion(context); // 平台版本号
		params.put("appId", appid + "");
		params.put("ver", ver + "");
		params.put("isAutoReg", isAutoReg + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("newSdk", "1");
		params.put("gVersion", channelVersion);
		return params;
	}
	
	/**
	 * 检测手机号是否被注册，自身参数
	 * @param context
	 * @param mobile
	 * @return
	 */
	public static HashMap<String, Object> mobileInfoParams(Context context, int appid, String mobile, String ver) {
		// Reads only the udid and system info from DeviceInfo, not the full deviceParams set. The
		// mobile number checked is the caller's argument.
		HashMap<String, Object> params = new HashMap<String, Object>();
		DeviceInfo deviceInfo = new DeviceInfo(context);
		params.put("udid", deviceInfo.getUdid() + "");
		params.put("systemInfo", deviceInfo.getSystemInfo() + "");
		params.put("appId", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("mobile", mobile);
		return params;
	}
	
	/**
	 * 登陆参数
	 * @param context
	 * @param appid
	 * @param username
	 * @param password
	 * @param ver
	 * @return
	 */
	public static HashMap<String, Object> loginParams(Context context, int appid,
			String username, String password, String ver) {
		// The orientation code is worked out first. It becomes the "[sj_p]sdkShowType" value: 1
		// for portrait, and 0 for anything else, including a null context.
		int orientation;
		// The null check guards only this configuration read. When context is null, the && skips
		// getResources(), and the else branch gives 0.
		if (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = 1;
		} else {
			orientation = 0;
		}
		// The device map is the base, so the login fields are added on top of udid, imei, mac and
		// the other device keys.
		HashMap<String, Object> params = deviceParams(context);
		String channelVersion = CommonUtils.getPlatformVersion(context); // 平台版本号
		params.put("appId", appid + "");
		params.put("ver", ver);
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("gVersion", channelVersion);
		params.put("userName", username);
		params.put("password", password);
		PrefsHelper prefsHelper = new PrefsHelper(context);
		// A missing or empty stored read time is replaced with 0. The value is read from the
		// preferences under the given file and key names.
		String voucherReadTime = prefsHelper.getString("account_file_name", "voucherReadTime");
		// The value has a mixed type: the Integer 0 when nothing is stored, otherwise the stored
		// String unchanged. For example, a stored "15" is sent as "15".
		params.put("voucherReadTime", TextUtils.isEmpty(voucherReadTime) ? 0 : voucherReadTime);
		params.put("newSdk", "1");
		params.put("[sj_p]sdkShowType", orientation); // 屏幕方向（1：竖屏 0：其他）
		// Style id by platform: "dordavex" gives 0, "klyx" gives 3, "jw2" gives 4, and any other
		// platform gives 1. ChannelConfig.platform must not be null, or equals() throws.
		int sdkColorType = !ChannelConfig.platform.equals("dordavex")?( ChannelConfig.platform.equals("klyx")?3:(ChannelConfig.platform.equals("jw2")?4:1)):0; // 界面样式标识
		// The style id is stored as an Integer. It follows the platform mapping computed just
		// above.
		params.put("[sj_p]sdkColorType", sdkColorType);
		return params;
	}
	
	/**
	 * token 登陆参数， 自身参数
	 * @param context
	 * @param appid
	 * @param username
	 * @param uid
	 * @param loginToken
	 * @param ver
	 * @return
	 */
	public static HashMap<String, Object> tokenLoginParams(Context context, int appid, String username, String uid, String loginToken, String ver) {
		// Token login: the device map plus the user name, uid and "loginToken". It does not send a
		// password or an orientation.
		HashMap<String, Object> params = deviceParams(context);
		String channelVersion = CommonUtils.getPlatformVersion(context); // 平台版本号
		params.put("appId", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("gVersion", channelVersion);
		params.put("userName", username);
		params.put("uid", uid);
		params.put("loginToken", loginToken);
		return params;
	}
	
	/**
	 * 第三方登陆自身参数
	 * @param context
	 * @param appid
	 * @param ver
	 * @param refreshToken
	 * @param applyid
	 * @param openid
	 * @param udid
	 * @param nickname
	 * @param logintype
	 * @return
	 */
	public static HashMap<String, Object> thirdPartyLoginParams(Context context, int appid, String ver,
			String refreshToken, String applyid, String openid, String udid, String nickname, int logintype) {
		// Starts from the device map and then removes or replaces several of its entries. What is
		// sent is a mix of the real device values and fixed ones.
		HashMap<String, Object> params = deviceParams(context);
		// Only serialId is removed. The other device keys stay unless they are overwritten below.
		params.remove("serialId");
		params.put("appId", appid + "");
		params.put("ver", ver);
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		// This overwrites the udid that deviceParams read from DeviceInfo with the udid passed in
		// by the caller.
		params.put("udid", udid);
		params.put("device", DEVICE_TYPE);
		// These replace the real IMEI and MAC from deviceParams with the fixed text "1". Keys such
		// as netinfo, screen, systemId and mobile keep their real device values.
		params.put("imeiId", "1");
		params.put("refreshToken", refreshToken);
		params.put("applyid", applyid);
		params.put("openid", openid);
		// logintype is converted with String.valueOf, so 2 is stored as "2", in line with the
		// other text fields.
		params.put("logintype", String.valueOf(logintype));
		params.put("idfa", "1");
		params.put("mac", "1");
		params.put("deviceinfo", "1");
		params.put("iscrack", "1");
		params.put("rolelevel", "1");
		params.put("version", "1");
		params.put("useragent", "1");
		params.put("idfv", "1");
		params.put("nickname", nickname);
		return params;
	}
	
	/**
	 * 本机认证登陆自身参数
	 * @param context
	 * @param appid
	 * @param syAppId
	 * @param syAccessToken
	 * @param syTelecom
	 * @param syTimestamp
	 * @param syRandoms
	 * @param sySign
	 * @param syVersion
	 * @param syDevice
	 * @return
	 */
	public static HashMap<String, Object> syLoginParams(Context context, int appid, String syAppId, String syAccessToken,
			String syTelecom, String syTimestamp, String syRandoms, String sySign, String syVersion, String syDevice,
			String ver) {
		// The orientation code is computed the same way as in loginParams. A null context or a
		// non-portrait configuration gives 0.
		int orientation;
		if (context != null && context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			orientation = 1;
		} else {
			orientation = 0;
		}
		// The sy-prefixed values are copied unchanged from the arguments onto the device map, so a
		// null argument stays null.
		HashMap<String, Object> params = deviceParams(context);
		String channelVersion = CommonUtils.getPlatformVersion(context); // 平台版本号
		params.put("appId", appid + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("syAppId", syAppId);
		params.put("syAccessToken", syAccessToken);
		params.put("syTelecom", syTelecom);
		params.put("syTimestamp", syTimestamp);
		params.put("syRandoms", syRandoms);
		params.put("sySign", sySign);
		params.put("syVersion", syVersion);
		params.put("syDevice", syDevice);
		params.put("ver", ver);
		params.put("version", "8.3");
		params.put("gVersion", channelVersion);
		params.put("newSdk", "1");
		params.put("[sj_p]sdkShowType", orientation); // 屏幕方向（1：竖屏 0：其他）
		// Unlike loginParams, there is no "jw2" case here, so "jw2" gets style 1: "dordavex" gives 0,
		// "klyx" gives 3, and anything else gives 1. A null platform throws.
		int sdkColorType = ChannelConfig.platform.equals("dordavex")?0:(ChannelConfig.platform.equals("klyx")?3:1); // 界面样式标识
		params.put("[sj_p]sdkColorType", sdkColorType);
		return params;
	}
	
	/**
	 * 角色上报
	 * @param sceneId
	 * @param roleId
	 * @param roleName
	 * @param roleLevel
	 * @param serverId
	 * @param serverName
	 * @param balance
	 * @param vip
	 * @param partyName
	 * @return
	 */
	public static HashMap<String, Object> roleReportParams(Context context, int appid, String uid, String ver, String sceneId, String roleId, String roleName,
			String roleLevel, String serverId, String serverName, String balance, String vip, String partyName) {
		// Role report uses its own map with only the udid from DeviceInfo. Unlike most builders
		// here, it has no requestId.
		HashMap<String, Object> params = new HashMap<String, Object>();
		DeviceInfo deviceInfo = new DeviceInfo(context);
		// Each string argument is concatenated with "", so a null role or server field is sent as
		// "null".
		params.put("uid", uid + "");
		params.put("ver", ver + "");
		params.put("udid", deviceInfo.getUdid() + "");
		params.put("appId", appid + "");
		params.put("sceneId", sceneId + "");
		params.put("roleId", roleId + "");
		params.put("roleName", roleName + "");
		params.put("rolelevel", roleLevel + "");
		params.put("serverId", serverId + "");
		params.put("servername", serverName + "");
		params.put("balance", balance + "");
		params.put("vip", vip + "");
		params.put("partyname", partyName + "");
		params.put("device", DEVICE_TYPE);
		params.put("version", "8.3");
		return params;
	}
	
	/**
	 * 代金券
	 * @param context
	 * @param uid
	 * @param appid
	 * @return
	 */
	public static HashMap<String, Object> voucherParams(Context context, String uid, int appid, String ver) {
		// Carries the same stored voucher read time as loginParams, with the same rule: empty or
		// missing becomes the Integer 0. No "version" key is added.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		PrefsHelper prefsHelper = new PrefsHelper(context);
		String voucherReadTime = prefsHelper.getString("account_file_name", "voucherReadTime");
		params.put("voucherReadTime", TextUtils.isEmpty(voucherReadTime) ? 0 : voucherReadTime);
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("appId", appid + "");
		params.put("ver", ver);
		return params;
	}
	
	/**
	 * 短信验证码参数
	 * @param context
	 * @param uid
	 * @param code
	 * @param mobile
	 * @return
	 */
	public static HashMap<String, Object> smsCodeParams(Context context, String uid, String code, String mobile, int appid) {
		// Here appId is put as an autoboxed Integer, not as text. The server receives the number
		// type, unlike the "" form used elsewhere.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("code", code);
		params.put("mobile", mobile);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("appId", appid);
		params.put("device", DEVICE_TYPE);
		return params;
	}
	
	/**
	 * 实名制参数
	 * @param appId
	 * @param ver
	 * @param uid
	 * @param trueName 真实姓名
	 * @param idCard 身份证号
	 * @return
	 */
	public static HashMap<String, Object> realNameParams(Context context, String appId, String ver, String uid, String trueName, String idCard) {
		// appId arrives as a String and is stored as it is, so a null stays null.
		HashMap<String, Object> params = new HashMap<String, Object>();
		DeviceInfo deviceInfo = new DeviceInfo(context);
		params.put("uid", uid);
		params.put("truename", trueName);
		params.put("idcard", idCard);
		params.put("udid", deviceInfo.getUdid() + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("device", DEVICE_TYPE);
		params.put("ver", ver);			
		// In this builder "version" holds the platform version from CommonUtils instead of the
		// literal "8.3".
		params.put("version", CommonUtils.getPlatformVersion(context));		
		params.put("appId", appId);	
		return params;
	}
	
	/**
	 * 收银台订单信息参数
	 * @param paymentInfo
	 * @return
	 */
	public static HashMap<String, Object> orderInfoParams(PaymentInfo paymentInfo) {
		// Checkout order info takes appId from paymentInfo rather than from an argument. It has no
		// "version" key.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("isTest", paymentInfo.getIsTest());
		params.put("extraInfo", paymentInfo.getExtraInfo());
		params.put("orderType", paymentInfo.getOrderType());
		params.put("subject", paymentInfo.getSubject());
		params.put("amount", paymentInfo.getAmount());
		params.put("serverId", paymentInfo.getServerId());
		params.put("uid", paymentInfo.getUid());
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("billno", paymentInfo.getBillNo());
		params.put("appId", paymentInfo.getAppId());
		params.put("ver", paymentInfo.getAgent());
		params.put("gamename", paymentInfo.getRolename());
		params.put("rolelevel", paymentInfo.getLevel());
		params.put("roleid", paymentInfo.getRoleid());
		params.put("productname", paymentInfo.getProductname());
		params.put("gameuid", paymentInfo.getGameuid());
		params.put("device", DEVICE_TYPE);
		// The discount is always the text "0" here, whereas the discount builders store the
		// caller's float.
		params.put("deamount", "0");
		params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
		return params;
	}
	
	/**
	 * 版本参数
	 * @param ver 参数
	 * @return
	 */
	public static HashMap<String, Object> versionParams(String ver) {
		// Only the "ver" key is sent; a null ver stays null.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ver", ver);
		return params;
	}
	
	/**
	 * 查询余额参数
	 * @param uid 用户uid
	 * @param amount 充值金额
	 * @param appid
	 * @param type 档位类型
	 * @return 请求参数数组
	 */
	public static HashMap<String, Object> balanceParams(String uid, float amount, int appid, String type) {
		// amount is autoboxed to a Float, so 6.0f is stored as Float 6.0. type passes through as
		// text.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid+"");
		params.put("requestId", System.currentTimeMillis()+"");
		params.put("device", DEVICE_TYPE);
		params.put("uid", uid);
		params.put("amount", amount);
		params.put("type", type);
		return params;
	}
	
	/**
	 * 查询激活码参数
	 * @param uid 用户uid
	 * @param appId
	 * @param ver
	 * @param code
	 * @return 请求参数数组
	 */
	public static HashMap<String, Object> gameCodeParams(String uid, int appId, String ver, String code) {
		// The app id goes under "game_id", not "appId", as the int's decimal text.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("game_id", appId+"");
		params.put("ver", ver);
		params.put("code", code);
		return params;
	}
	
	public static HashMap<String, Object> cidTokenParams(String cid, String token) {
		// Fixed "type" value "p" and the device type. There is no requestId or appId.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("cid", cid);
		params.put("token", token);
		params.put("device", DEVICE_TYPE);
		params.put("type", "p");
		return params;
	}
	
	/**
	 * 点卡付费参数
	 * @param uid 用户uid
	 * @param appid
	 * @param cardAmount
	 * @param cardNum
	 * @param cardPwd
	 * @param payType
	 * @param orderType
	 * @param pmId
	 * @param pcId
	 * @param paymentInfo
	 * @return
	 */
	public static HashMap<String, Object> cardPaymentParams(String uid, String appid, int cardAmount, String cardNum, String cardPwd, 
			String payType, String orderType, String pmId, String pcId,PaymentInfo paymentInfo) {
		// Card payment takes uid, orderType and card details from the arguments, and the rest from
		// paymentInfo.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid + "");
		params.put("ver", paymentInfo.getAgent());
		params.put("billno", paymentInfo.getBillNo());
		params.put("uid", uid + "");
		params.put("payType", payType);
		params.put("subject", paymentInfo.getSubject());
		params.put("extrainfo", paymentInfo.getExtraInfo());
		params.put("orderType", orderType);
		// The card face value is sent twice: as text under "amount" and as an Integer under
		// "cardAmount". For example, 50 gives "50" and 50.
		params.put("amount", cardAmount + "");
		params.put("serverId", paymentInfo.getServerId());
		params.put("cardAmount", cardAmount);// 充值面值
		params.put("cardNum", cardNum);// 卡号
		params.put("cardPwd", cardPwd);// 密码
		params.put("isTest", paymentInfo.getIsTest());
		params.put("pmId", pmId + "");
		params.put("pcId", pcId + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("device", DEVICE_TYPE);
		params.put("gamename", paymentInfo.getRolename());
		params.put("rolelevel", paymentInfo.getLevel());
		params.put("gameuid", paymentInfo.getGameuid());
		params.put("roleid", paymentInfo.getRoleid());
		params.put("productname", paymentInfo.getProductname());
		params.put("version", "8.3");
		return params;
	}
	
	//密码重置
	public static HashMap<String, Object> changePasswordParams(String uid, String password, String passwordConfirmation) {
		// Just the three password fields, with no app id, device or request id.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("password", password);
		params.put("confirmPassword", passwordConfirmation);
		return params;
	}
	
	/**
	 * 手机找回密码
	 * @param uid
	 * @param code
	 * @param type
	 * @return
	 */
	public static HashMap<String, Object> resetPasswordParams(String uid, String code, String mobile, String new_account,
			String new_password, int type) {
		// type is autoboxed to an Integer. The new account name goes under the server key
		// "new_username".
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("uid", uid);
		params.put("code", code);
		params.put("mobile", mobile);
		params.put("new_username", new_account);
		params.put("new_password", new_password);
		params.put("type", type);
		return params;
	}
	
	/**
	 * 谷歌支付
	 * @param appId
	 * @param uid
	 * @param purchaseTime
	 * @return
	 */
	public static HashMap<String, Object> googlePayParams(String appId, String uid, String serverId, String cpOrderId, String orderId, String amount, 
			String googleOrderId, String productId, long purchaseTime, String googleToken, String signature, String extraInfo) {
		// Every value is passed through from the arguments. purchaseTime is a long, so it is boxed
		// to a Long, not converted to text.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", "" + appId);
		params.put("uid", uid);
		params.put("serverId", serverId);
		params.put("cpOrderId", cpOrderId);
		params.put("orderId", orderId);
		params.put("amount", amount);
		params.put("googleOrderId", googleOrderId);
		params.put("productId", productId);
		params.put("purchaseTime", purchaseTime);
		params.put("googleToken", googleToken);
		params.put("signature", signature);
		params.put("extraInfo", extraInfo);
		params.put("version", "8.3");
		return params;
	}
	
	/**
	 * 检测账号是否被注册，接口用的参数
	 * @param context
	 * @param username 用户名
	 * @return
	 */
	public static HashMap<String, Object> userNameParams(Context context, int appid, String username) {
		// Only the common fields and the user name; no device identifiers are read.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("userName", username);
		return params;
	}

	/**
	 * 检测手机号是否被注册，新SDK用的参数
	 * @param context
	 * @param mobile 手机号
	 * @return
	 */
	public static HashMap<String, Object> newSdkParams(Context context, int appid, String mobile, String ver) {
		// Reuses mobileInfoParams and adds one key, so the two checks send the same base fields.
		HashMap<String, Object> params = mobileInfoParams(context, appid, mobile, ver);
		params.put("[sj_p]newSdk", "1");
		return params;
	}
	
	/**
	 * 密码修改登陆参数
	 * @return
	 */
	public static HashMap<String, Object> passwordLoginParams(Context context, int appid,
			String username, String password, String ver) {
		// Device map plus user name and password. Unlike loginParams, there is no orientation,
		// style, voucher time or gVersion.
		HashMap<String, Object> params = deviceParams(context);
		params.put("appId", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("userName", username);
		params.put("password", password);
		return params;
	}
	
	/**
	 * token 登陆参数， 自身参数
	 * @param context
	 * @param appid
	 * @param username
	 * @param uid
	 * @param logToken
	 * @param ver
	 * @return
	 */
	public static HashMap<String, Object> uidLoginParams(Context context, int appid, String username, String uid, String logToken, String ver) {
		// Same fields as tokenLoginParams, but the token goes under "LogToken" with a capital L.
		// The server sees this as a different key from "loginToken".
		HashMap<String, Object> params = deviceParams(context);
		String channelVersion = CommonUtils.getPlatformVersion(context); // 平台版本号
		params.put("appId", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("gVersion", channelVersion);
		params.put("userName", username);
		params.put("uid", uid);
		params.put("LogToken", logToken);
		return params;
	}
	
	/**
	 * 查询订单详情
	 * @return
	 */
	public static HashMap<String, Object> orderDetailParams(PaymentInfo paymentInfo) {
		// Most paymentInfo values are concatenated with "", so a null becomes "null". isTest and
		// the role fields are stored as they are.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ver", paymentInfo.getAgent()+"");
		params.put("appId", paymentInfo.getAppId()+"");
		params.put("billno", paymentInfo.getBillNo()+"");
		params.put("uid", paymentInfo.getBillNo()+"");
		params.put("subject", paymentInfo.getSubject()+"");
		params.put("extrainfo", paymentInfo.getExtraInfo()+"");
		params.put("orderType", paymentInfo.getOrderType()+"");
		params.put("amount", paymentInfo.getAmount()+"");
		params.put("serverId", paymentInfo.getServerId()+"");
		params.put("isTest", paymentInfo.getIsTest());
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("gamename", paymentInfo.getRolename());
		params.put("rolelevel", paymentInfo.getLevel());
		params.put("gameuid", paymentInfo.getGameuid());
		params.put("roleid", paymentInfo.getRoleid());
		params.put("productname", paymentInfo.getProductname());
		params.put("version", "8.3");
		return params;
	}
	
	/**
	 * 多业务扩展接口支付参数
	 * @param appid
	 * @param paymentInfo
	 * @return
	 */
	public static HashMap<String, Object> paymentExtraParams(int appid, PaymentInfo paymentInfo, float deamount) {
		// Extended payment. Unlike paymentDiscountParams, it sends no subject, orderType or
		// isTest, and uses lowercase "extrainfo".
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid + "");
		params.put("ver", paymentInfo.getAgent());
		params.put("billno", paymentInfo.getBillNo());
		params.put("amount", paymentInfo.getAmount());
		params.put("serverId", paymentInfo.getServerId());
		params.put("uid", paymentInfo.getUid());
		params.put("extrainfo", paymentInfo.getExtraInfo());
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("device", DEVICE_TYPE);
		params.put("gamename", paymentInfo.getRolename());
		params.put("rolelevel", paymentInfo.getLevel());
		params.put("gameuid", paymentInfo.getGameuid());
		params.put("roleid", paymentInfo.getRoleid());
		params.put("productname", paymentInfo.getProductname());
		params.put("deamount", deamount);
		params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
		return params;
	}
	
	/**
	 * 联合计费参数
	 * @param appid
	 * @param uid
	 * @param orderType
	 * @param paymentInfo
	 * @param deamount
	 * @return
	 */
	public static HashMap<String, Object> mixPaymentParams(int appid, String uid, String orderType, PaymentInfo paymentInfo, float deamount) {
		// Same shape as cardTypePaymentParams without the card type, but with "extraInfo" spelled
		// with a capital I.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("ver", paymentInfo.getAgent());
		params.put("appId", appid + "");
		params.put("billno", paymentInfo.getBillNo());
		params.put("uid", uid + "");
		params.put("subject", paymentInfo.getSubject());
		params.put("extraInfo", paymentInfo.getExtraInfo());
		params.put("orderType", orderType + "");
		params.put("amount", paymentInfo.getAmount());
		params.put("serverId", paymentInfo.getServerId());
		params.put("isTest", paymentInfo.getIsTest());
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("deamount", deamount);
		params.put("voucherId", paymentInfo.getCoupon() != null ? paymentInfo.getCoupon().getId() : 0);
		params.put("gamename", paymentInfo.getRolename());
		params.put("rolelevel", paymentInfo.getLevel());
		params.put("gameuid", paymentInfo.getGameuid());
		params.put("roleid", paymentInfo.getRoleid());
		params.put("productname", paymentInfo.getProductname());
		// Here "isMix" is always "1". In chnPaymentParams and chargeParams it is derived from
		// AppConfig.bn.
		params.put("isMix", "1"); // 是否联合计费(0：否 1：是)
		params.put("version", "8.3");
		return params;
	}
	
	/**
	 * 订单回调接口参数
	 * @return
	 */
	public static HashMap<String, Object> orderCallbackParams(int appid, String ver, String billno, String uid, String amount, String serverId, 
			String subject, String orderType, String extraInfo, String isTest, String gameName, String roleLevel, String gameUid, String roleId, String productName) {
		// Same argument handling as orderNotifyParams: the first group becomes text, with null
		// turned into "null", and the role fields are stored as they are.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid + "");
		params.put("billno", billno + "");
		params.put("ver", ver + "");
		params.put("uid", uid + "");
		params.put("amount", amount + "");
		params.put("serverId", serverId + "");
		params.put("subject", subject + "");
		params.put("orderType", orderType + "");
		params.put("extraInfo", extraInfo + "");
		params.put("device", DEVICE_TYPE);
		params.put("isTest", isTest + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("gamename", gameName);
		params.put("rolelevel", roleLevel);
		params.put("gameuid", gameUid);
		params.put("roleid", roleId);
		params.put("productname", productName);
		params.put("version", "8.3");
		return params;
	}
	
	/**
	 * 设备信息和平台设备ID关联接口
	 * @param context
	 * @param appid
	 * @param ver
	 * @return
	 */
	public static HashMap<String, Object> deviceInfoParams(Context context, int appid, String ver) {
		// The device map plus several fixed "1" flags and an empty "extinfo". Because deviceParams
		// runs first, its keys such as mac are not replaced here.
		HashMap<String, Object> params = deviceParams(context);
		params.put("appId", appid + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("ver", ver);
		params.put("idfa", "1");
		params.put("deviceinfo", "1");
		params.put("iscrack", "1");
		params.put("useragent", "1");
		params.put("idfv", "1");
		params.put("extinfo", "");
		params.put("version", "8.3");
		return params;
	}
	
	/**
	 * 手机注册接口
	 * @param context
	 * @param appid
	 * @param username
	 * @param mobile
	 * @return
	 */
	public static HashMap<String, Object> mobileRegParams(Context context, int appid, String username, String mobile) {
		// Mobile registration: the device map plus user name and mobile, with no "ver" key.
		HashMap<String, Object> params = deviceParams(context);
		params.put("appId", appid + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("userName", username);
		params.put("mobile", mobile);
		return params;
	}
	
	/**
	 * 验证码注册接口
	 * @param context
	 * @param appid
	 * @param ver
	 * @return
	 */
	public static HashMap<String, Object> smsRegParams(Context context, int appid, String mobile, String code, String ver) {
		// The device map plus mobile, SMS code and a fixed password value. This password is
		// overwritten when the map is reused by smsRegNewSdkParams.
		HashMap<String, Object> params = deviceParams(context);
		params.put("appId", appid + "");
		params.put("ver", ver + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("mobile", mobile);
		params.put("password", "123456");
		params.put("code", code);
		return params;
	}
	
	/**
	 * 验证码注册登录接口
	 * @param context
	 * @param appid
	 * @param ver
	 * @return
	 */
	public static HashMap<String, Object> smsRegNewSdkParams(Context context, int appid, String mobile, String code, String ver, String password) {
		// Builds the full smsRegParams map first and then adds the new-SDK flag.
		HashMap<String, Object> params = smsRegParams(context, appid, mobile, code, ver);
		params.put("[sj_p]newSdk", "1");
		// This put must come after smsRegParams. It replaces the password set there with the
		// caller's password.
		params.put("password", password);
		return params;
	}
	
	/**
	 * 订单查询参数
	 * @return
	 */
	public static HashMap<String, Object> orderStatusParams(int appid, String ver, String billno, String uid, String amount, String serverId, 
			String subject, String orderType, String extraInfo, String isTest, String gameName, String roleLevel, String gameUid, String roleId, String productName) {
		// The same fields as orderCallbackParams in a different put order. Since HashMap keeps no
		// insertion order, the order of puts has no effect on the result.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid + "");
		params.put("billno", billno + "");
		params.put("uid", uid + "");
		params.put("ver", ver + "");
		params.put("amount", amount + "");
		params.put("serverId", serverId + "");
		params.put("subject", subject + "");
		params.put("orderType", orderType + "");
		params.put("extraInfo", extraInfo + "");
		params.put("isTest", isTest + "");
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("device", DEVICE_TYPE);
		params.put("version", "8.3");
		params.put("gamename", gameName);
		params.put("rolelevel", roleLevel);
		params.put("gameuid", gameUid);
		params.put("roleid", roleId);
		params.put("productname", productName);
		return params;
	}
	
	/**
	 * 通过用户名获取手机号掩码
	 * @param context
	 * @param appid
	 * @param username
	 * @param mobile
	 * @return
	 */
	public static HashMap<String, Object> mobileCodeParams(Context context, int appid, String username, String mobile) {
		// "ver" comes from CommonUtils.getGameVersion(context), not from an argument. The user
		// name goes under lowercase "username".
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid + "");
		params.put("ver", CommonUtils.getGameVersion(context));
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("username", username);
		params.put("mobile", mobile);
		return params;
	}
	
	/**
	 * 通过用户名重置密码
	 * @param context
	 * @param appid
	 * @param username
	 * @param mobile
	 * @param code
	 * @param new_password
	 * @return
	 */
	public static HashMap<String, Object> mobileResetParams(Context context, int appid, String username, String mobile, String code, String new_password) {
		// Same sources as mobileCodeParams, plus the SMS code and the new password.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid + "");
		params.put("ver", CommonUtils.getGameVersion(context));
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("username", username);
		params.put("mobile", mobile);
		params.put("code", code);
		params.put("new_password", new_password);
		return params;
	}
	
	/**
	 * 手机号 udid 用户id绑定
	 * @param context
	 * @param appid
	 * @param uid
	 * @param ver
	 * @return
	 */
	public static HashMap<String, Object> udidUidParams(Context context, int appid, String uid, String ver) {
		// Like realNameParams, "version" here holds the platform version, not "8.3".
		HashMap<String, Object> params = new HashMap<String, Object>();
		DeviceInfo deviceInfo = new DeviceInfo(context);
		params.put("udid", deviceInfo.getUdid() + "");
		params.put("appId", appid + "");
		params.put("uid", uid);
		params.put("device", DEVICE_TYPE);
		params.put("ver", ver);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", CommonUtils.getPlatformVersion(context));
		return params;
	}
	
	/**
	 * 密保问题接口
	 * @param context
	 * @param appid
	 * @param username
	 * @param sec
	 * @param answer
	 * @param new_password
	 * @return
	 */
	public static HashMap<String, Object> securityAnswerParams(Context context, int appid, String username, String sec, String answer, String new_password) {
		// The new password goes under "newPassword", in camel case, unlike the "new_password" key
		// used by the reset builders.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("version", "8.3");
		params.put("userName", username);
		params.put("sec", sec);
		params.put("answer", answer);
		params.put("newPassword", new_password);
		return params;
	}
	
	/**
	 * 手机绑定、换绑、解绑
	 * @param context
	 * @param appid
	 * @param uid
	 * @param mobile
	 * @return
	 */
	public static HashMap<String, Object> uidMobileParams(Context context, int appid, String uid, String mobile) {
		// Only app id, uid, mobile, request id and device type; there is no version key.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("appId", appid + "");
		params.put("uid", uid);
		params.put("mobile", mobile);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("device", DEVICE_TYPE);
		return params;
	}
	
	/**
	 * 跳转支付/充值参数
	 * @param context
	 * @param appid
	 * @param uid
	 * @return
	 */
	public static HashMap<String, Object> chargeParams(Context context, int appid, String chargeMoney, String pt, String mixedVer, String uid) {
		// Reads the same AppConfig channel fields as chnPaymentParams at call time, plus the
		// amount and the pt/mixedVer values from the caller.
		HashMap<String, Object> params = new HashMap<String, Object>();
		params.put("[sj_p]chn_id", AppConfig.chnId);
		params.put("[sj_p]chn_gid", AppConfig.chnGid);
		params.put("[sj_p]is_mixed", AppConfig.isMixed);
		params.put("[sj_p]order_type", AppConfig.orderType);
		params.put("appId", appid + "");
		params.put("device", DEVICE_TYPE);
		params.put("requestId", System.currentTimeMillis() + "");
		params.put("chargeMoney", chargeMoney);// 充值金额
		params.put("pt", pt);
		params.put("mixedVer", mixedVer);
		// With AppConfig.bn = 0 this gives "0", and with any other value it gives "1"; for
		// example, bn = 2 gives "1".
		params.put("isMix", (AppConfig.bn == 0) ? "0" : "1");
		params.put("version", "8.3");
		params.put("uid", uid);
		return params;
	}
}
