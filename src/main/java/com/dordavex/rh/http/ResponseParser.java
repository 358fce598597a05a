/*
 * Turns a raw server reply into a ResponseWrapper. The body loses any leading BOM, is parsed as
 * JSON, and its _code and _msg are copied over. Only when _code is 0 is _datas decrypted with the
 * key from the given DESType and handed to the caller's JsonParsable. Replies from a URL ending in
 * /channel/App/order are decrypted with the key alone; all other replies also use the reply's
 * _timeStamp.
 */
package com.dordavex.rh.http;

import android.text.TextUtils;

import com.dordavex.rh.bean.ResponseWrapper;
import com.dordavex.rh.bean.JsonParsable;
import com.dordavex.rh.utils.crypto.DataCipher;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ResponseParser
 * 1. response解析，解密，解密后业务Data构造
 * 
 */
public class ResponseParser {
	
	public static ResponseWrapper parseResponse(String targetUrl,String body, DESType credential, 
			JsonParsable parser) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException, JSONException {
		ResponseWrapper wrapper = null;
		body = stripBom(body);
        JSONObject root = new JSONObject(body);
		wrapper = new ResponseWrapper();
        // getString throws JSONException when _datas is missing, so it must be present even in
        // error replies.
        String datas = root.getString("_datas");
        wrapper.setCode(root.getInt("_code"));
        wrapper.setMessage(root.getString("_msg"));
		// For a non-zero code the wrapper carries only the code and message, and data stays unset.
		if (wrapper.getCode() == 0) {
			String decryptDatas = null;
			boolean isOrder = targetUrl.endsWith("/channel/App/order");
			if (isOrder) {
				decryptDatas = DataCipher.decryptWithKey(datas, credential.key);
			} else {
				// _timeStamp is required only for successful replies that are not orders.
				String timeStamp = root.getString("_timeStamp");
				decryptDatas = DataCipher.decryptWithTimestamp(datas, timeStamp, credential.key);
			}

			// Empty decrypted text leaves the wrapper's data null instead of calling the parser.
			if(!TextUtils.isEmpty(decryptDatas)) {
				wrapper.setData(parser.parseJson(decryptDatas));
			}

		}

		return wrapper;
	}
	
	/**
	 * 删除字符串开头的BOM字符（json解析器不认识BOM字符）
	 */
	private static String stripBom(String text) {
		// U+FEFF is the byte-order mark; only one leading mark is removed.
		if (text.startsWith("\ufeff")) {
			text = text.substring(1);
		}
		return text;
	}
}
