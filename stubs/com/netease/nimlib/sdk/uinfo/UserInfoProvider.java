// Stand-in for the NetEase IM SDK's user info provider (plain stand-in).
package com.netease.nimlib.sdk.uinfo;

public interface UserInfoProvider {
    UserInfo getUserInfo(String account);

    int getDefaultIconResId();

    interface UserInfo {
        String getAvatar();
    }
}
