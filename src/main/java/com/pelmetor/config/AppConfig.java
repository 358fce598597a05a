package com.pelmetor.config;

/**
 * The jw wrapper's view of the SDK's configuration: the same static fields as
 * {@link com.galneza.config.AppConfig} (EncryptToken is the one token both sides use).
 */
public class AppConfig extends com.galneza.config.AppConfig {
}
