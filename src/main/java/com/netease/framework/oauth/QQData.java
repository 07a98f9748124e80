package com.netease.framework.oauth;

/**
 * What a QQ sign-in gives the app.
 */
public class QQData {
    public String accessToken;
}
