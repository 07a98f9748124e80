package com.netease.framework.social;

/**
 * What a QQ sign-in gives the app.
 */
public class QQAuthResult {
    public String accessToken;
}
