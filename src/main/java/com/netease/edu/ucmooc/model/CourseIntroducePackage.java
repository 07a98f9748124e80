package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.model.dto.MocChapterDto;
import com.netease.framework.model.LegalModel;

import java.util.List;

public class CourseIntroducePackage implements LegalModel {

    /** The term's outline shown before enrolment: chapters and their lessons. */
    private List<MocChapterDto> chapters;

    public List<MocChapterDto> getChapters() {
        return chapters;
    }

    @Override
    public boolean check() {
        return true;
    }
}
