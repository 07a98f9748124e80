// Stand-in for the NetEase IM SDK's TeamExtensionUpdateModeEnum (plain stand-in).
package com.netease.nimlib.sdk.team.constant;

public enum TeamExtensionUpdateModeEnum {
    Manager(0), All(1);

    private final int value;

    TeamExtensionUpdateModeEnum(int value) {
        this.value = value;
    }

    public static TeamExtensionUpdateModeEnum typeOfValue(int value) {
        for (TeamExtensionUpdateModeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
