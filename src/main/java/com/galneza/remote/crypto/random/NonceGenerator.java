package com.galneza.remote.crypto.random;

import java.security.SecureRandom;

/**
 * 16 random characters from [0-9a-z]; never "_", which separates the parts of the t field.
 */
public class NonceGenerator {

    private static final String CHARS = "0123456789abcdefghijklmnopqrstuvwxyz";
    private static final SecureRandom random = new SecureRandom();

    /**
     * 36 choices per character over 16 characters give about 8 × 10^24 possible nonces.
     */
    public static String generate() {
        StringBuilder nonce = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            nonce.append(CHARS.charAt(random.nextInt(CHARS.length())));
        }
        return nonce.toString();
    }
}
