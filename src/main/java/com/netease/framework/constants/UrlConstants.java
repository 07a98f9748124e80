package com.netease.framework.constants;

public class UrlConstants {
    /**
     * The web sign-in page of Weibo; it sends the browser back to the app's page with ?code=.
     */
    public static final String WEIBO_LOGIN_URL = "https://api.weibo.example/oauth2/authorize"
            + "?client_id=YOUR_WEIBO_APP_KEY&response_type=code&display=mobile"
            + "&redirect_uri=http://www.portal.example/";
}
