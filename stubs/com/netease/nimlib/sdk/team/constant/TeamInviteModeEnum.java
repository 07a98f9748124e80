// Stand-in for the NetEase IM SDK's TeamInviteModeEnum (plain stand-in).
package com.netease.nimlib.sdk.team.constant;

public enum TeamInviteModeEnum {
    Manager(0), All(1);

    private final int value;

    TeamInviteModeEnum(int value) {
        this.value = value;
    }

    public static TeamInviteModeEnum typeOfValue(int value) {
        for (TeamInviteModeEnum e : values()) {
            if (e.value == value) {
                return e;
            }
        }
        return null;
    }
}
