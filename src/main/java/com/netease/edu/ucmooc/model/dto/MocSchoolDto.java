/*
 * A school record with its id, name, description and two picture addresses, a small logo and a
 * background, all read-only through getters; check() always passes.
 */
package com.netease.edu.ucmooc.model.dto;

import com.netease.framework.model.LegalModel;

public class MocSchoolDto implements LegalModel {

    private long id;

    private String name;

    private String description;

    private String smallLogo;

    private String bgPhoto;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public String getSmallLogo() {
        return smallLogo;
    }

    public String getBgPhoto() {
        return bgPhoto;
    }

    @Override
    public boolean check() {
        return true;
    }
}
