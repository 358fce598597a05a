package com.dordavex.rh.bean;

/**
 * The notices a reply carries: the init notice comes from the init Data, the login notice from the
 * login Data. Filled when the reply is parsed.
 */
public class NoticeInfo {
    /**
     * Both notices stay null until the reply is parsed.
     */
    public Notice initNotice;
    public Notice loginNotice;
}
