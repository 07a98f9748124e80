package com.netease.edu.study.model.constant;

/**
 * How a term is paid for, from its entry mode's charge type code.
 */
public enum ChargeType {
    UNKNOWN(-1), FREE(0), CHARGEABLE(1);

    private final int code;

    ChargeType(int code) {
        this.code = code;
    }

    public static ChargeType fromCode(int code) {
        for (ChargeType type : values()) {
            if (type.code == code) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
