package com.dordavex.rh.utils.crypto;

import android.util.Base64;

import com.galneza.utils.Encoder;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * The RH payload cipher: 3DES/CBC/PKCS5 under the two key parts joined (timestamp + appKey, or
 * paytoken + appKey). The hex MD5 of that text gives the 24 key bytes and the 8 IV bytes; the
 * cipher text is Base64.
 */
public class DataCipher {
    private static final String ALGORITHM = "DESede/CBC/PKCS5Padding";

    public static String encrypt(String plain, String k1, String k2) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The plain text is UTF-8 encoded and decryptWithKey decodes with UTF-8, so the key text
        // k1 + k2 must match on both sides.
        byte[] out = cipher(Cipher.ENCRYPT_MODE, k1 + k2).doFinal(plain.getBytes("UTF-8"));
        // NO_WRAP gives a single line with no line breaks, and decoding uses the same flag.
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    public static String decryptWithKey(String data, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] out = cipher(Cipher.DECRYPT_MODE, key).doFinal(Base64.decode(data, Base64.NO_WRAP));
        return new String(out, "UTF-8");
    }

    public static String decryptWithTimestamp(String data, String timestamp, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // This is the same key text as encrypt(plain, timestamp, key).
        return decryptWithKey(data, timestamp + key);
    }

    private static Cipher cipher(int mode, String key) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException {
        // The 32-character hex MD5 is used as ASCII text: bytes 0-23 are the DESede key and bytes
        // 24-31 are the IV.
        byte[] material = Encoder.md5(key).getBytes("UTF-8");
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DESede");
        Cipher cipher = Cipher.getInstance(ALGORITHM);
        // The IV depends only on the key text, so one key always encrypts the same plain text to
        // the same cipher text.
        cipher.init(mode, factory.generateSecret(new DESedeKeySpec(material)), new IvParameterSpec(material, 24, 8));
        return cipher;
    }
}
