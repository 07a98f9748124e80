/*
 * Read-only profile of a course teacher: provider name, type code, title, introduction, photo and
 * name. The getters return fields as stored, nulls included, and check() accepts any instance.
 */
package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

public class IntroduceCourseTeacher implements LegalModel {
    public String getProviderName() {
        return providerName;
    }

    public int getTeacherType() {
        return teacherType;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduction() {
        return introduction;
    }

    public String getPhoto() {
        return photo;
    }

    public String getName() {
        return name;
    }

    private String providerName;
    private int teacherType;
    private String title;
    private String introduction;
    private String photo;
    private String name;

    @Override
    public boolean check() {
        return true;
    }
}
