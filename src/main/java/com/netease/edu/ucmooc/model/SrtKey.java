/*
 * Refers to a subtitle file by its language code and the address of the file; check() always
 * passes.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class SrtKey implements LegalModel {

    private int lang;

    private String nosUrl;

    public int getLang() {
        return lang;
    }

    public String getNosUrl() {
        return nosUrl;
    }

    @Override
    public boolean check() {
        return true;
    }
}
