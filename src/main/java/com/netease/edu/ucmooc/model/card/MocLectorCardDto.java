/*
 * Describes a lector as a card with a real name and a title; either may be null, and check()
 * always passes.
 */
package com.netease.edu.ucmooc.model.card;

import com.netease.framework.model.LegalModel;

public class MocLectorCardDto implements LegalModel {

    private String realName;

    private String lectorTitle;

    public String getRealName() {
        return realName;
    }

    public String getLectorTitle() {
        return lectorTitle;
    }

    @Override
    public boolean check() {
        return true;
    }
}
