package com.galneza.remote.crypto;

import com.galneza.utils.Encoder;

/**
 * A cipher key derived from its parts: md5hex(seed + timestamp + key + client), and with the keyword
 * appended for the *WithKeyword / *WithToken forms.
 */
public class RequestToken {

    private final String seed;
    private final long timestamp;
    private final String key;
    private final String client;
    private final String keyword;

    public RequestToken(String seed, long timestamp, String key, String client) {
        this(seed, timestamp, key, client, null);
    }

    public RequestToken(String seed, long timestamp, String key, String client, String keyword) {
        this.seed = seed;
        this.timestamp = timestamp;
        this.key = key;
        this.client = client;
        this.keyword = keyword;
    }

    /**
     * The parts are joined without separators: seed "s", timestamp 12, key "k" and client "c" give
     * md5hex("s12kc").
     */
    public String build() {
        return Encoder.md5(seed + timestamp + key + client);
    }

    /**
     * A null keyword is appended as the text "null".
     */
    public String buildWithKeyword() {
        return Encoder.md5(seed + timestamp + key + client + keyword);
    }

    /**
     * create and createWithToken are aliases of build and buildWithKeyword.
     */
    public String create() {
        return build();
    }

    public String createWithToken() {
        return buildWithKeyword();
    }
}
