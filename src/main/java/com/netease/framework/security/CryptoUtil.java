/*
 * Hands plain text to CryptoUtils.encrypt and returns its result unchanged.
 */
package com.netease.framework.security;

import com.netease.framework.crypto.CryptoUtils;
import com.netease.framework.exception.CryptoException;

public class CryptoUtil {
    public static String encrypt(String plain) throws CryptoException {
        // A CryptoException raised there goes straight on to the caller.
        return CryptoUtils.encrypt(plain);
    }
}
