/*
 * Holds the text of an agreement as the server sends it; check() accepts any answer, even one
 * without content.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class AgreementPackage implements LegalModel {

    private String content;

    public String getContent() {
        return content;
    }

    @Override
    public boolean check() {
        return true;
    }
}
