package com.galneza.remote.api;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;
import java.util.Map;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * Builds the signed, encrypted a/d/p/t/... request map (RemoteRequestSigner); instances come from
 * ApiRequestFactory.createInstance.
 */
public interface PayServiceProxy {

    /**
     * The encrypt variants take a transformKey on top of the sign variants' arguments. All four
     * return the string map sent as the form. Every crypto and encoding failure goes to the
     * caller; none is handled here.
     */
    Map<String, String> encryptRequest(String appId, String transformKey, String appName, String signKey,
                                       Map<String, Object> params)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Same inputs as encryptRequest, minus transformKey.
     */
    Map<String, String> signRequest(String appId, String appName, String signKey, Map<String, Object> params)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Same signature as encryptRequest, and the same checked exceptions.
     */
    Map<String, String> encryptRequestAlt(String appId, String transformKey, String appName, String signKey,
                                          Map<String, Object> params)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * Same signature as signRequest.
     */
    Map<String, String> signRequestAlt(String appId, String appName, String signKey, Map<String, Object> params)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException;
}
