// Stand-in for the NetEase IM SDK's TeamUpdateModeEnum (plain stand-in).
package com.netease.nimlib.sdk.team.constant;

public enum TeamUpdateModeEnum {
    Manager(0), All(1);

    private final int value;

    TeamUpdateModeEnum(int value) {
        this.value = value;
    }

    public static TeamUpdateModeEnum typeOfValue(int value) {
        for (TeamUpdateModeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
