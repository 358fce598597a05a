package com.galneza.remote.crypto;

import com.galneza.utils.Encoder;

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
        return Encoder.md5(a + timestamp + b + c);
    }

    public String buildWithKeyword() {
        return Encoder.md5(a + timestamp + b + c + keyword);
    }

    public String create() {
        return build();
    }

    public String createWithToken() {
        return buildWithKeyword();
    }
}
