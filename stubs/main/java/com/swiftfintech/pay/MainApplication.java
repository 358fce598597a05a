// Stand-in for the SwiftPass (威富通) pay SDK, which no registry serves: only the trade-type constant used.
package com.swiftfintech.pay;

public class MainApplication {
    public static final String PAY_MINI_PROGRAM = "pay.weixin.miniprogram";
}
