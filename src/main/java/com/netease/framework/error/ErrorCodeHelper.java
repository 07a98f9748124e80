package com.netease.framework.error;

/**
 * Turns an error code of the account service into the app's own code.
 */
public class ErrorCodeHelper {
    public static final int ACCOUNT_LOCKED = 3841;
    public static final int WRONG_PASSWORD = 3842;

    public static int parseErrorCode(int code) {
        switch (code) {
            case 412:
            case ACCOUNT_LOCKED:
                return ACCOUNT_LOCKED;
            case 420:
            case 460:
            case WRONG_PASSWORD:
                return WRONG_PASSWORD;
            default:
                return code;
        }
    }
}
