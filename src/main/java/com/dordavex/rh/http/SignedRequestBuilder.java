/*
 * Turns a parameter map into a signed, encrypted OkHttp Request. buildSignedRequest adds
 * compatibleLogin=1 and picks a mode. The simple mode encrypts with a per-request timestamp in
 * seconds and the key; the extended mode encrypts with msgKey and checkKey and adds the uid and
 * fused-SDK fields from WatchDog. Both sort the keys, build the sign string with buildSignString,
 * wrap the cipher text in underscore-prefixed form fields, and tag the Request with a DESType
 * holding their key. GET puts the fields in the query string, and POST sends them as a form body.
 */
package com.dordavex.rh.http;

import android.content.Context;

import com.dordavex.rh.bean.PlatformInfo;
import com.dordavex.rh.config.WatchDog;
import com.dordavex.rh.utils.RHUtils;
import com.dordavex.rh.utils.crypto.DataCipher;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.Arrays;
import java.util.HashMap;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * SignedRequestBuilder
 * 根据{@link RequestParams}构造签名后的Request
 * 1. 简单模式 : 参数拼接 + md5签名，用时间戳和key加密
 * 2. 扩展模式 : 参数拼接 + md5签名，用msgKey和checkKey加密
 * 
 *
 */
public class SignedRequestBuilder {
	/**
	 * Request : 参数拼接/md5/key, 时间戳加密数据体
	 */
	public static final int MODE_SIMPLE 	= 1;
	/**
	 * Request : 参数拼接/md5/key, msgKey加密数据体, 附带uid和融合参数 (扩展模式)
	 */
	public static final int MODE_EXTENDED	= 2;
	
	/**
	 * For each key in the given order, appends key=URL-encoded value& and collects the raw values,
	 * then appends sign=MD5(values + key). For example, keys [a, b] with "x y" and "2" and key K
	 * give "a=x+y&b=2&sign=" followed by MD5("x y2K").
	 */
	private static String buildSignString(Object[] keys, HashMap<String, Object> params, String key) throws UnsupportedEncodingException{
    	StringBuilder datas = new StringBuilder();
		StringBuilder signString = new StringBuilder();
		for (Object tmp : keys) {
    		Object value = params.get(tmp);
    		String dataValue = null;
    		// Non-String values, null included, go through String.valueOf, so null signs as "null"
    		// and the Integer 1 as "1".
    		if (value instanceof String) {
				dataValue = (String) value;
			} else {
				dataValue = String.valueOf(value);
			}

			try {
				signString.append(tmp).append("=").append(dataValue == null ? "" : URLEncoder.encode(dataValue, "UTF-8")).append("&");
				// Values are joined without separators, so the hash depends on the key order; both
				// callers sort the keys first.
				datas.append(dataValue);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
    	}
    	String encryptedStringSign = RHUtils.getMD5Str(datas.append(key).toString());
        signString.append("sign").append("=").append(URLEncoder.encode(encryptedStringSign, "UTF-8"));
        return signString.toString().trim();
    }

    public static Request buildSignedRequest(Context context, int type, String checkKey, String msgKey, String url,
			String requestMethod, HashMap<String, Object> params, int appId) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// The flag goes into the caller's own map and is therefore also part of the signature.
		if (params != null) {
			params.put("compatibleLogin", "1");   //兼容登录 1:兼容
		}

		Request request = null;
		// A type other than MODE_SIMPLE or MODE_EXTENDED falls through, and null is returned.
		switch (type) {
			case MODE_SIMPLE:
				request = buildTimestampedRequest(context, url, checkKey, requestMethod, params, appId);
				break;
			case MODE_EXTENDED:
				request = buildEncryptedRequest(context, url, checkKey, msgKey, requestMethod, params, appId);
				break;
		}

		return request;
	}

	/**
	 * 创建扩展模式签名后的Request <br>
	 * @see #buildTimestampedRequest(Context, String, String, String, HashMap, int)
	 */
	private static Request buildEncryptedRequest(Context context, String url, String checkKey, String msgKey, String requestMethod,
			HashMap<String, Object> params, int appId) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		
		// When this is null, the _sjPlatform field is left out of the body.
		PlatformInfo sdkInfo = RHUtils.getSdkInfo(context);
		
		Object[] keys = params.keySet().toArray();
    	Arrays.sort(keys);
    	// The cast needs uid to be a String or absent; when absent, StringBuilder writes
    	// "_uid=null".
    	String uid = (String) params.get("uid");
        String signString = buildSignString(keys, params, checkKey);
		Request request = null;
		DESType describable = new DESType();
		// The tag's key is msgKey followed by checkKey, unlike the simple mode, which uses the key
		// alone.
		describable.key = msgKey + checkKey;
		describable.type = DESType.Type.GAME_BLEND;

		String encodedData = DataCipher.encrypt(signString, msgKey, checkKey);
		StringBuilder body = new StringBuilder();
        body.append("_appId").append("=").append(appId);
        body.append("&");
        // The cipher text is URL-encoded as UTF-8 because it is embedded in a form or query
        // string.
        body.append("_datas").append("=").append(URLEncoder.encode(encodedData, "utf-8"));
        body.append("&");
        body.append("_uid").append("=").append(uid);
        body.append("&");
        body.append("_sign").append("=").append("1");
        body.append("&");
        body.append("_device").append("=").append("0");
		body.append("&");
		// rhAppid and rhSdk are read from the static WatchDog fields at call time and appended
		// without URL encoding.
		body.append("_rhappid").append("=").append(WatchDog.rhAppid);
		body.append("&");
		body.append("_rhsdk").append("=").append(WatchDog.rhSdk);
		body.append("&");
        body.append("_isrh").append("=").append("1");

		if (sdkInfo != null) {
			body.append("&");
			body.append("_sjPlatform").append("=").append(sdkInfo.platform);
		}

		// Method names are matched case-sensitively; anything other than lowercase "get" or "post"
		// returns null.
		if("get".equals(requestMethod)) {
			body.append("&");
	        // The extended mode sends _type 0 for GET and 1 for POST, while the simple mode always
	        // sends 0.
	        body.append("_type").append("=").append("0");
	        request = new Request.Builder()
					.url(url + "?" + body.toString())		
					.tag(describable)
					.build();
	        
			
		}else if("post".equals(requestMethod)) {
			body.append("&");
	        body.append("_type").append("=").append("1");
			String bodyStr = body.toString();
			RequestBody requestBody
					= RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),bodyStr);
			request = new Request.Builder()
					.url(url)
					.post(requestBody)
					.tag(describable)
					.build();
		}
		return request;
	}

	/**
	 * 创建签名后的Request
	 * 将所有参数拼接，然后加上签名字段，放到request的body中
	 * @param url 根据Method的不同，  如果是GET方法那么url 为 url?参数串
	 * 							如果是POST方法那么 url 仅仅是url, 参数作为请求体放到request
	 * @param requestMethod  "get" 或 "post"
	 * @param params   请求的参数
	 */
	private static Request buildTimestampedRequest(Context context, String url, String key, String requestMethod,
			HashMap<String, Object> params, int appId) throws  UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException{
		PlatformInfo sdkInfo = RHUtils.getSdkInfo(context);
		Object[] keys = params.keySet().toArray();
    	Arrays.sort(keys);
    	// The timestamp is in whole seconds, e.g. 12345678 ms gives "12345"; the same value is
    	// sent as _timeStamp next to the data.
    	String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        String signString = buildSignString(keys, params, key);
		Request request = null;
		DESType describable = new DESType();
		// The tag holds the single key used for encrypting.
		describable.key = key;
		describable.type = DESType.Type.GAME_BLEND;
        String encodedData = DataCipher.encrypt(signString, timestamp, key);
        StringBuilder body = new StringBuilder();
        body.append("_appId").append("=").append(appId);
        body.append("&");
        // The one-argument URLEncoder.encode uses the platform's default charset, unlike the
        // explicit UTF-8 in the extended mode.
        body.append("_datas").append("=").append(URLEncoder.encode(encodedData));
        body.append("&");
        body.append("_timeStamp").append("=").append(timestamp);
        body.append("&");
        body.append("_sign").append("=").append("1");
        body.append("&");
        body.append("_device").append("=").append("0");
        body.append("&");
        body.append("_type").append("=").append("0");
        if (sdkInfo != null) {
        	body.append("&");
            body.append("_sjPlatform").append("=").append(sdkInfo.platform);
		}
        
		// GET sends the whole body as the query string of the URL.
		if("get".equals(requestMethod)) {			
			request = new Request.Builder()
					.url(url + "?" + body.toString())
					.tag(describable)
					.build();
		}else if("post".equals(requestMethod)) {
			// POST sends the same fields as an application/x-www-form-urlencoded body.
			RequestBody requestBody
					= RequestBody.create(MediaType.parse("application/x-www-form-urlencoded"),body.toString());
			request = new Request.Builder()
					.url(url)
					.post(requestBody)
					.tag(describable)
					.build();
		}
		return request;
	}
	
	
}
