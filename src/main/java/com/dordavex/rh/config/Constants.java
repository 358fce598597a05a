/*
 * Holds shared pay-callback keys and the volatile platform and properties-file selection, which
 * default to the dordavex values.
 */
package com.dordavex.rh.config;

/**
 * Constants
 *
 */
public class Constants {
	public static final String KEY_PAY_CALLBACK = "pay_callback_url";
	public static final String KEY_PAY_PERCENT = "pay_percent";
	public static volatile String platform = AppConfig.PLATFORM_DORDAVEX;
	public static volatile String blend_properties = AppConfig.DORDAVEX_PROPERTIES;
}
