/*
 * Turns a caller's parameter map into the fixed set of request fields for a remote call. Each of
 * the four public methods signs the parameters with ParamSigner and takes one timestamp and one
 * fresh nonce. From these, the client id and signKey it builds a request token and a per-call key
 * for the shared cipher, and encrypts the signed string. It then hashes an underscore-joined stamp
 * with the session key and hands the results to buildBaseParams, which adds constant and
 * config-driven fields. The keyword variants add AppConfig.EncryptToken and appId; the Alt
 * variants send y as "1" instead of "0".
 */
package com.galneza.remote.api;

import android.text.TextUtils;

import com.galneza.config.AppConfig;
import com.galneza.config.ChannelConfig;
import com.galneza.remote.api.sign.ParamSigner;
import com.galneza.remote.crypto.ClientInfo;
import com.galneza.remote.crypto.Encryptor;
import com.galneza.remote.crypto.EncryptorFactory;
import com.galneza.remote.crypto.RequestToken;
import com.galneza.remote.crypto.random.NonceGenerator;
import com.galneza.utils.Encoder;
import com.galneza.utils.Logger;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.HashMap;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public class RemoteRequestSigner implements PayServiceProxy {
	/**
	 * Created once in the constructor and re-keyed on every request, so each encrypt uses the key
	 * set just before it in the same call.
	 */
	private Encryptor cipher;
	/**
	 * Never re-keyed here; each call passes sessionKey as the second argument to encrypt.
	 */
	private Encryptor hasher;
	/**
	 * These one-letter values are the literal map keys of the outgoing request; changing any of
	 * them changes the field names sent.
	 */
	String keyAppName = "a";
	String keyData = "d";
	String keyPlatform = "p";
	String keyTime = "t";
	String keyVersion = "v";
	String keyGameId = "g";
	String keyNetwork = "n";
	String keyExtra = "e";
	String keySign = "y";
	String keySdkType = "s";
	String keySdkVersion = "i";
	String keyRhAppId = "_rhappid";
	String keyRhSdk = "_rhsdk";
	String keyIsRh = "_isrh";
	/**
	 * clientId and sessionKey are read from ClientInfo once, when this instance is built; values
	 * ClientInfo holds later are not seen by this object.
	 */
	private String clientId = ClientInfo.getInstance().getClientId();
	private String appKey = null;
	private String sessionKey = ClientInfo.getInstance().getSessionKey();

	public RemoteRequestSigner() {
		// appKey is likewise copied once and only used at the end of each stamp.
		this.appKey = AppConfig.appKey;
		this.cipher = EncryptorFactory.getInstance().create(4);
		this.hasher = EncryptorFactory.getInstance().create(3);
	}

	/**
	 * Returns a new HashMap of 10 entries: a, d, p, t, v, g, n, e, i and y. When rhAppId is
	 * nonzero, _rhappid and _isrh are added, and _rhsdk too if rhSdk is non-empty. For example,
	 * rhAppId 5 with an empty rhSdk gives 12 entries.
	 */
	Map<String, String> buildBaseParams(final String d, final String y,
			final String t, final String appName) {

		final Map<String, String> params = new HashMap<String, String>();
		params.put(keyAppName, appName);
		params.put(keyData, d);
		params.put(keyPlatform, ChannelConfig.platform);
		params.put(keyTime, t);
		params.put(keyVersion, "61");
		// Concatenating with "" stores the config value in its string form.
		params.put(keyGameId, AppConfig.appId + "");
		params.put(keyNetwork, Encoder.encode(AppConfig.network));
		params.put(keyExtra, 2 + "");
		params.put(keySdkVersion, "8.3");
		params.put(keySign, y);
		if (AppConfig.rhAppId != 0) {
			params.put(keyRhAppId, AppConfig.rhAppId + "");
			params.put(keyIsRh, "1");
			if (!TextUtils.isEmpty(AppConfig.rhSdk)) {
				params.put(keyRhSdk, AppConfig.rhSdk);
			}
		}
		return params;
	}

	@Override
	public Map<String, String> encryptRequest(final String appId,
			final String transformKey, final String appName,
			final String signKey, final Map<String, Object> params)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		// The plaintext is the signed parameter string; only the parameters' names are written to
		// the log.
		final String signedParams = ParamSigner.sign(params, signKey);
		Logger.log(params.keySet());
		// build request token
		final long timestamp = System.currentTimeMillis();
		final String nonce = NonceGenerator.generate();
		final String keyWord = AppConfig.EncryptToken;
		RequestToken rt = new RequestToken(nonce, timestamp, signKey,
				clientId, keyWord);
		final String requestToken = rt.buildWithKeyword();

		// set encrypt key
		final String cipherKey = nonce + timestamp + clientId + signKey
				+ keyWord;
		// Must run before encrypt; the cipher is a shared field and would otherwise still hold the
		// previous call's key.
		cipher.setKey(cipherKey);

		// encrypt parameter
		final String d = cipher.encrypt(signedParams, requestToken);

		// With timestamp 1000, appId "7", nonce "ab" and appKey "K", the stamp is "1000_7_ab_K".
		final String stamp = timestamp + "_" + appId + "_" + nonce + "_"
				+ appKey;

		final String t = hasher.encrypt(stamp, sessionKey);
		// The only output that tells this method apart from encryptRequestAlt, which sends "1".
		final String y = "0";
		return buildBaseParams(d, y, t, appName);
	}

	/**
	 * Follows encryptRequest without the keyword. The token comes from build(), the key is nonce +
	 * timestamp + clientId + signKey, and appId is left out of the stamp.
	 */
	@Override
	public Map<String, String> signRequest(final String appId, final String appName,
			final String signKey, final Map<String, Object> params) throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException,
			NoSuchProviderException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {

		final String signedParams = ParamSigner.sign(params, signKey);
		Logger.log(params.keySet());
		// build request token
		final long timestamp = System.currentTimeMillis();
		final String nonce = NonceGenerator.generate();
		RequestToken rt = new RequestToken(nonce, timestamp, signKey,
				clientId);
		final String requestToken = rt.build();

		// set encrypt key
		final String cipherKey = nonce + timestamp + clientId + signKey;
		cipher.setKey(cipherKey);

		// encrypt parameter
		final String d = cipher.encrypt(signedParams, requestToken);

		// With timestamp 1000, nonce "ab" and appKey "K", the stamp is "1000_ab_K".
		final String stamp = timestamp + "_" + nonce + "_"
				+ appKey;

		final String t = hasher.encrypt(stamp, sessionKey);
		final String y = "0";
		return buildBaseParams(d, y, t, appName);
	}

	/**
	 * Same steps and inputs as encryptRequest; only y differs, "1" here.
	 */
	@Override
	public Map<String, String> encryptRequestAlt(final String appId,
			final String transformKey, final String appName,
			final String signKey, final Map<String, Object> params)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		final String signedParams = ParamSigner.sign(params, signKey);
		Logger.log(params.keySet());
		// build request token
		final long timestamp = System.currentTimeMillis();
		final String nonce = NonceGenerator.generate();
		final String keyWord = AppConfig.EncryptToken;
		RequestToken rt = new RequestToken(nonce, timestamp, signKey,
				clientId, keyWord);
		final String requestToken = rt.buildWithKeyword();

		// set encrypt key
		final String cipherKey = nonce + timestamp + clientId + signKey
				+ keyWord;
		cipher.setKey(cipherKey);

		// encrypt parameter
		final String d = cipher.encrypt(signedParams, requestToken);

		final String stamp = timestamp + "_" + appId + "_" + nonce + "_"
				+ appKey;

		final String t = hasher.encrypt(stamp, sessionKey);
		final String y = "1";
		return buildBaseParams(d, y, t, appName);
	}

	/**
	 * Same inputs as signRequest with y set to "1". The token is built after setKey here, but from
	 * the same values as in signRequest.
	 */
	@Override
	public Map<String, String> signRequestAlt(final String appId,
			final String appName, final String signKey,
			final Map<String, Object> params)
			throws UnsupportedEncodingException,
			InvalidAlgorithmParameterException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchProviderException,
			InvalidKeySpecException, BadPaddingException,
			IllegalBlockSizeException, NoSuchPaddingException {

		final String signedParams = ParamSigner.sign(params, signKey);
		Logger.log(params.keySet());
		// build request token
		final long timestamp = System.currentTimeMillis();
		final String nonce = NonceGenerator.generate();
		RequestToken rt = new RequestToken(nonce, timestamp, signKey,
				clientId);

		// set encrypt key
		final String cipherKey = nonce + timestamp + clientId + signKey;
		cipher.setKey(cipherKey);

		final String requestToken = rt.build();
		// encrypt parameter
		final String d = cipher.encrypt(signedParams, requestToken);

		final String stamp = timestamp + "_" + nonce + "_"
				+ appKey;

		final String t = hasher.encrypt(stamp, sessionKey);
		final String y = "1";
		return buildBaseParams(d, y, t, appName);
	}
}
