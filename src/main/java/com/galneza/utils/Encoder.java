package com.galneza.utils;

import android.util.Base64;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Text encodings the SDK uses: URL form encoding, Base64 of a file, MD5 hex digests.
 */
public class Encoder {

    /** UTF-8 form encoding ("" for null), safe in a query and as a file name. */
    public static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Every Java platform must support UTF-8, so this branch only satisfies the checked
            // exception.
            return text;
        }
    }

    /** The file's bytes as Base64 (no line breaks); "" when it cannot be read. */
    public static String encodeFile(File file) {
        byte[] data = CommonUtils.readBytes(file);
        return data == null ? "" : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // A null text throws NullPointerException; unlike encode, there is no "" fallback.
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // b & 0xff turns the signed byte into 0..255, so -1 prints "ff" and 10 prints
                // "0a"; 16 digest bytes give 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
