package com.netease.edu.study.model.constant;

/**
 * Where the user stands with a term, from the server's enroll status code.
 */
public enum EnrollStatus {
    CAN_SIGNUP(0), LEARNING(1), WAITING_VERIFY(2), WAITING_LEARN(3), CLOSED(4), PERMISSION_OUT_OF_DATE(5);

    private final int code;

    EnrollStatus(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    /**
     * An unknown code means the user has not signed up.
     */
    public static EnrollStatus fromCode(int code) {
        for (EnrollStatus status : values()) {
            if (status.code == code) {
                return status;
            }
        }
        return CAN_SIGNUP;
    }
}
