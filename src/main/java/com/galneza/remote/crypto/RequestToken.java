package com.galneza.remote.crypto;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * A cipher key derived from its parts: md5hex(a + timestamp + b + c), and with the keyword appended
 * for the *WithKeyword / *WithToken forms.
 */
public class RequestToken {

    private final String a;
    private final long timestamp;
    private final String b;
    private final String c;
    private final String keyword;

    public RequestToken(String a, long timestamp, String b, String c) {
        this(a, timestamp, b, c, null);
    }

    public RequestToken(String a, long timestamp, String b, String c, String keyword) {
        this.a = a;
        this.timestamp = timestamp;
        this.b = b;
        this.c = c;
        this.keyword = keyword;
    }

    public String build() {
        return md5Hex(a + timestamp + b + c);
    }

    public String buildWithKeyword() {
        return md5Hex(a + timestamp + b + c + keyword);
    }

    public String create() {
        return build();
    }

    public String createWithToken() {
        return buildWithKeyword();
    }

    private static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte d : digest) {
                hex.append(String.format("%02x", d & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
