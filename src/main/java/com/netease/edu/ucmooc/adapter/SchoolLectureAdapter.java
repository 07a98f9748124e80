/*
 * Feeds a school's lecturers into the shared list-row layout. Rows come from the
 * SchoolDataManager, and each lecturer gives three texts.
 */
package com.netease.edu.ucmooc.adapter;

import com.netease.edu.ucmooc.activity.ActivitySchool;
import com.netease.edu.ucmooc.logic.SchoolDataManager;
import com.netease.edu.ucmooc.model.card.MocLectorCardDto;

import java.util.List;

/**
 * A school's lecturers with their titles.
 */
public class SchoolLectureAdapter extends ListRowAdapter<MocLectorCardDto> {
    private final SchoolDataManager dataManager;

    public SchoolLectureAdapter(ActivitySchool activity, SchoolDataManager dataManager) {
        super(activity);
        this.dataManager = dataManager;
    }

    @Override
    List<MocLectorCardDto> getItems() {
        return dataManager.getLectures();
    }

    @Override
    String[] getTexts(MocLectorCardDto lector) {
        // The first entry is null here, at the place where the school list puts its logo URL. The
        // name and title follow it.
        return new String[] {null, lector.getRealName(), lector.getLectorTitle()};
    }
}
