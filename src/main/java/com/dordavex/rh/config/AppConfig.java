package com.dordavex.rh.config;

/**
 * 应用中配置的一些属性信息
 *
 */
public class AppConfig {
	/**
	 * Selects which platform this build talks to; Constants.platform starts as this value.
	 */
	public final static String PLATFORM_DORDAVEX = "rh_dordavex";
	public final static String PLATFORM_JW = "rh_jw";
	public final static String DORDAVEX_IFOPENSELF = "1";

	public static final String APPID 	= "appid";
    public static final String APPKEY 	= "appkey";
    public static final String RHAPPID 	= "rhappid";

    /**
     * Properties file name used with the rh_jw platform; Constants.blend_properties starts as the
     * dordavex one.
     */
    public static final String JW_PROPERTIES = "pelmetor.properties";
	public static final String DORDAVEX_PROPERTIES = "dordavex.properties";

	/**
	 * 请求参数中上报的 blendVersion
	 */
    public static final int BLEND_VERSION = 21;


    /**
     * 接口响应异常  code : 9001
     */
    public static final int RESPONT_EXCEPTION = 9001;
    
    /**
     * code 1011 : 初始化失败
     */
    public static final int INIT_FAIL = 1011;
    
    /**
     * code 1012 : 初始化成功
     */
	public static final int INIT_SUCCESS = 1012;

    /**
     * code 1021 : sdk登录失败
     */
	public static final String SDK_LOGIN_FAIL_0 = "1021-0";
    /**
     * The suffix after the dash separates login-failure cases that share code 1021.
     */
    public static final String SDK_LOGIN_FAIL_1 = "1021-1";
}
