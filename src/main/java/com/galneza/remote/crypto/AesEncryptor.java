package com.galneza.remote.crypto;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES with the MD5 of the key string as key. Chained (type 4): CBC with the MD5 of the origin as IV;
 * otherwise (type 3): ECB. PKCS5 padding, Base64 without line breaks.
 */
class AesEncryptor implements Encryptor {

    private final boolean chained;
    /**
     * The IV source for chained mode. It starts empty until setKey or setDataOrigin replaces it,
     * and ECB mode ignores it.
     */
    private String origin = "";

    AesEncryptor(boolean chained) {
        this.chained = chained;
    }

    @Override
    public String encrypt(String text, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        // The output has no line breaks. Decrypting with a different key or origin usually ends in
        // BadPaddingException from doFinal.
        byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(text.getBytes("UTF-8"));
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    @Override
    public String decrypt(String text, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException,
            NoSuchPaddingException {
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(text, Base64.NO_WRAP));
        return new String(out, "UTF-8");
    }

    /**
     * Sets the origin, not a key: the cipher key always comes from the key argument of encrypt and
     * decrypt.
     */
    @Override
    public void setKey(String key) {
        this.origin = key;
    }

    @Override
    public void setDataOrigin(String origin) {
        this.origin = origin;
    }

    private Cipher cipher(int mode, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException,
            InvalidKeyException, NoSuchAlgorithmException, NoSuchPaddingException {
        // MD5 gives 16 bytes, so this is AES-128, and the IV is also 16 bytes, one AES block.
        SecretKeySpec spec = new SecretKeySpec(md5(key), "AES");
        Cipher cipher;
        // A new Cipher is built on every call, so origin is the only state kept between calls.
        if (chained) {
            cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, spec, new IvParameterSpec(md5(origin)));
        } else {
            cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, spec);
        }
        return cipher;
    }

    private static byte[] md5(String text) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        // String.valueOf makes a null key or origin hash as "null" instead of throwing.
        return MessageDigest.getInstance("MD5").digest(String.valueOf(text).getBytes("UTF-8"));
    }
}
