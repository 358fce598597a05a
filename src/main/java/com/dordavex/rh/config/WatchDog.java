package com.dordavex.rh.config;

/**
 * The RH session: the login Token (the key of order requests), the rhappid/rhsdk meta-data sent
 * with orders, the init reply's adv, and the cid login's cid and token.
 */
public class WatchDog {
    /**
     * All values start as "", so an unset value is empty, not null. They are process-wide statics.
     */
    public static String paytoken = "";
    public static String rhAppid = "";
    public static String rhSdk = "";
    public static String adv = "";
    public static String cid = "";
    public static String CidToken = "";
}
