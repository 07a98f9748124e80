/*
 * Response of the paper detail request; getMocPaperDto is null when the response carries no paper.
 */
package com.netease.edu.ucmooc.quiz.model;

import com.netease.framework.model.LegalModel;

public class PaperPackage implements LegalModel {

    private MocPaperDto mocPaperDto;

    public MocPaperDto getMocPaperDto() {
        return mocPaperDto;
    }

    @Override
    public boolean check() {
        return true;
    }
}
