/*
 * Holds the access token and uid from a Weibo login; check() always passes.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class WeiboToken implements LegalModel {

    public String access_token;

    public String uid;

    @Override
    public boolean check() {
        return true;
    }
}
