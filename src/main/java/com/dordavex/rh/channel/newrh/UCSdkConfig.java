package com.dordavex.rh.channel.newrh;

/**
 * The UC game ids; gameId and cpId come from the RH init reply's "init" object.
 */
class UCSdkConfig {
    static int gameId;
    static int cpId;
    /**
     * debugMode stays false unless it is set. The ids are 0 until the init reply fills them.
     */
    static boolean debugMode = false;
}
