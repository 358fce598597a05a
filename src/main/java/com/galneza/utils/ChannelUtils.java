package com.galneza.utils;

/**
 * Channels handed over by the game box ("appbox_<agent>") or the yxhz box ("yxhz_<agent>")
 * carry the real agent after the prefix.
 */
public class ChannelUtils {

    /** The agent after the appbox_/yxhz_ prefix; any other channel unchanged. */
    public static String normalize(String channel) {
        if (channel == null) {
            return "";
        }
        int sep = channel.indexOf('_');
        // Needs text after the first '_': "appbox" or "appbox_" stay unchanged, and "yxhz_a_b"
        // gives "a_b".
        if ((channel.startsWith("appbox") || channel.startsWith("yxhz")) && sep > 0
                && sep < channel.length() - 1) {
            return channel.substring(sep + 1);
        }
        return channel;
    }
}
