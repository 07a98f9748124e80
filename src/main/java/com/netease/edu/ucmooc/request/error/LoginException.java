package com.netease.edu.ucmooc.request.error;

/**
 * The request was refused because of the account's login (mob-token expired or invalid, or an
 * automatic relogin that failed: code -11111).
 */
public class LoginException extends ServerException {
    public LoginException(int sequence, int type, String message, int errorCode) {
        super(sequence, type, message, errorCode);
    }
}
