package com.galneza.remote.crypto;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

/**
 * A string cipher (Base64 text out). Type 3 (EncryptorFactory) is keyed by the key string alone;
 * type 4 also takes its IV from the origin set by setKey/setDataOrigin.
 */
public interface Encryptor {

    /**
     * Callers must handle every exception listed here, since the interface declares more than
     * AesEncryptor throws.
     */
    String encrypt(String text, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    String decrypt(String text, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchProviderException, InvalidKeySpecException,
            BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException;

    /**
     * In AesEncryptor both setters set the same origin. Type 3 ignores the origin, so only the key
     * argument matters there.
     */
    void setKey(String key);

    void setDataOrigin(String origin);
}
