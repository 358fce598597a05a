/*
 * Holds the path suffixes that ApiManager.getApiUrl appends after the host. Each path starts with
 * a slash because the built host part ends without one. The module label in front of the host is
 * chosen in getApiUrl, not here, so the same path can sit under different labels.
 */
package com.galneza.remote;

class ApiPaths {
    static final String INIT_INDEX_PATH = "/sdk/init/index";

    static final String LOGON_PATH = "/accounts/users/logon";
    static final String REGISTER_PATH = "/accounts/users/register";
    static final String PHONE_REGISTER_PATH = "/accounts/users/phoneregister";
    static final String GET_CODE_PATH = "/accounts/users/getcode";
    static final String FIND_PASSWORD_PATH = "/accounts/users/findpassword";
    static final String SECURITY_QUESTION_PATH= "/accounts/users/securityquestionister";
    static final String ANSWER_CHANGE_PASSWORD_PATH= "/accounts/users/answerchangepassword";
    static final String COLLECT_USER_EXT_PATH= "/games/games/collectuserext";
    static final String ID_CARD_VALIDATION_PATH= "/accounts/users/idcardvalidation";
    static final String BOUND_PHONE_PATH= "/accounts/users/boundphone";
    static final String GET_CODE_BOUND_PHONE_PATH= "/accounts/users/getcodeboundphone";

    /**
     * These are public, but the class is package-private, so code outside com.galneza.remote still
     * cannot name them.
     */
    public static final String ACCOUNT_VISITOR_PATH= "/accounts/users/accountvisitor";
    public static final String RAND_REGISTER_PATH = "/accounts/users/randregister";
    /**
     * getApiUrl code 40 sends this to the common module despite the /sdk/init prefix.
     */
    public static final String FLOAT_POINT_PATH = "/sdk/init/getfloatpoint";

    public static final String RESET_PASSWORD_SMS_PATH = "/accounts/users/resetpasswordsms";
    public static final String NEW_PHONE_RESET_PASSWORD_PATH = "/accounts/users/newsdkphoneresetpassword";
    public static final String CID_LOGIN_PATH = "/accounts/users/cidlogin";//帐号登录

    public static final String GET_GIFT_CODE_PATH = "/activity/Activity/getGiftCode"; //礼包码
    public static final String GET_GIFT_PATH = "/activity/Activity/getGift";          //大礼包
    public static final String MODIFY_BOUND_PHONE_PATH = "/accounts/users/modifyAccountBoundPhone"; //修改绑定手机号
    /**
     * The path is sent exactly as written, so the capital U in Users is part of the endpoint.
     */
    public static final String ONE_KEY_LOGON_PATH = "/accounts/Users/oneKeyLogon"; //一键登录
    public static final String ONE_KEY_SET_PASSWORD_PATH = "/accounts/Users/oneKeySetPassword"; //一键设置密码

}
