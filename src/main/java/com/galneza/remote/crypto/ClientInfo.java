package com.galneza.remote.crypto;

/**
 * The SDK's own client keys. The backend holds the same values: it opens requests and seals replies
 * with them.
 */
public class ClientInfo {

    /**
     * Eager singleton with values fixed at build time. Changing one without the backend makes its
     * requests and replies fail to open.
     */
    private static final ClientInfo instance = new ClientInfo();

    private final String clientId = "gz61sdkclient";
    private final String appKey = "4f62f8b80bdc3048";
    private final String secretKey = "b82eacdaffa70c1b";
    private final String sessionKey = "7d3a0c95e2b6f184";

    public static ClientInfo getInstance() {
        return instance;
    }

    public String getClientId() {
        return clientId;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public String getSessionKey() {
        return sessionKey;
    }
}
