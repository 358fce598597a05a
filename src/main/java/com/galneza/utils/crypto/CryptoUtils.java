package com.galneza.utils.crypto;

import com.galneza.remote.crypto.EncryptorFactory;

/**
 * A password sent or handed over in encrypted form: the SDK's keyed string cipher (type 3 of
 * EncryptorFactory: AES/ECB keyed by the MD5 of the key, Base64), with the user name as key, so
 * the backend (or the game box) that knows the user name can decrypt it.
 */
public class CryptoUtils {

    public static String encrypt(String password, String userName) throws Exception {
        // The same password under another user name encrypts differently; decryption needs the
        // same user name.
        return EncryptorFactory.getInstance().create(3).encrypt(password, userName);
    }
}
