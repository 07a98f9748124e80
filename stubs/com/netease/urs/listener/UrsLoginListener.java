// Stand-in for the NetEase URS account SDK's login listener (plain stand-in).
package com.netease.urs.listener;

public interface UrsLoginListener {
    void onLoginSuccess(String accountName, String accountPass, String source);

    void onLoginError(int code, String message);
}
