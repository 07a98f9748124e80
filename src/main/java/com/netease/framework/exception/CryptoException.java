/*
 * The checked error CryptoUtils throws when encryption or decryption fails.
 */
package com.netease.framework.exception;

public class CryptoException extends Exception {
    public CryptoException(String message, Throwable cause) {
        super(message, cause);
    }
}
