// Stand-in for the NetEase IM SDK's team fields: JSON tag and value type of each (plain stand-in).
package com.netease.nimlib.sdk.team.constant;

public enum TeamFieldEnum {
    Name(3, String.class),
    MaxMemberCount(4, Integer.class),
    Announcement(15, String.class),
    VerifyType(16, VerifyTypeEnum.class),
    BeInviteMode(21, TeamBeInviteModeEnum.class),
    InviteMode(22, TeamInviteModeEnum.class),
    TeamUpdateMode(23, TeamUpdateModeEnum.class),
    TeamExtensionUpdateMode(24, TeamExtensionUpdateModeEnum.class);

    private final int value;
    private final Class<?> fieldType;

    TeamFieldEnum(int value, Class<?> fieldType) {
        this.value = value;
        this.fieldType = fieldType;
    }

    public int getValue() {
        return value;
    }

    public Class<?> getFieldType() {
        return fieldType;
    }
}
