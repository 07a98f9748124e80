/*
 * Holds the id the server gives an uploaded file; check() always passes.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class FileFeedback implements LegalModel {

    public String fileId;

    @Override
    public boolean check() {
        return true;
    }
}
