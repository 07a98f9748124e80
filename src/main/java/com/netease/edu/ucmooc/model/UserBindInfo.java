package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

/**
 * Signature the server hands out for binding the signed-in account to the push service.
 */
public class UserBindInfo implements LegalModel {

    public String account;

    public String signature;

    public String nonce;

    public String expire_time;

    @Override
    public boolean check() {
        return true;
    }
}
