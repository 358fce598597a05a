package com.galneza.config;

/**
 * Build constants of this SDK build: the channel it ships in and the platform it reports to the
 * backend. Read at class-init time (GameBoxLauncher), so they never change at run time.
 */
public class ChannelConfig {
    /**
     * Compile-time constants: other classes inline them, so a change needs those rebuilt too.
     */
    public static final String channel = "dordavex";
    public static final String platform = "dordavex";
}
