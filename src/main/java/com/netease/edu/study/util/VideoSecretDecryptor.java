package com.netease.edu.study.util;

import com.netease.framework.exception.CryptoException;

/**
 * Decrypts the key data of an encrypted video. The keys of the maker's content protection are
 * not part of this app, so every decryption fails and encrypted videos are refused.
 */
public class VideoSecretDecryptor {
    private static final VideoSecretDecryptor INSTANCE = new VideoSecretDecryptor();

    public static VideoSecretDecryptor getInstance() {
        return INSTANCE;
    }

    public String decrypt(String data, int keyVersion) throws CryptoException {
        throw new CryptoException("no video key of version " + keyVersion, null);
    }
}
