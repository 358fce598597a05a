package com.galneza.remote.crypto;

/**
 * Type 3: keyed string cipher (response sign, the t field). Type 4: data cipher whose IV comes from
 * the origin string. Every call returns a new instance, because the origin is per-instance state.
 */
public class EncryptorFactory {

    private static final EncryptorFactory instance = new EncryptorFactory();

    public static EncryptorFactory getInstance() {
        return instance;
    }

    /**
     * Type 3 gives ECB and type 4 gives CBC. Any other type throws IllegalArgumentException rather
     * than returning null.
     */
    public Encryptor create(int type) {
        if (type == 3) {
            return new AesEncryptor(false);
        } else if (type == 4) {
            return new AesEncryptor(true);
        }
        throw new IllegalArgumentException("unknown encryptor type " + type);
    }
}
