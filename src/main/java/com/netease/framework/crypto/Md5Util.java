/*
 * Hashes bytes with MD5 into hex text; the class holds no state.
 */
package com.netease.framework.crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {
    /**
     * The MD5 digest of the bytes as 32 lower-case hex digits.
     */
    public String encode(byte[] data) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
                // Masking with 0xff turns negative bytes into 0 to 255 and %02x pads them, so byte
                // -1 gives ff.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
