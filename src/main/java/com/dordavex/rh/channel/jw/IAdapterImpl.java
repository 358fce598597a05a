package com.dordavex.rh.channel.jw;

/**
 * The rh_jw brand runs the same core SDK (SjyxSDK) as the sj channel, so it is that adapter.
 */
public class IAdapterImpl extends com.dordavex.rh.channel.sj.IAdapterImpl {
}
