/*
 * Describes a course as a card in lists. It gives the current term's first lector as a display
 * name that is never null. check() always passes.
 */
package com.netease.edu.ucmooc.model.card;

import com.netease.framework.model.LegalModel;

public class MocCourseCardDto implements LegalModel {

    private long id;

    private String name;

    private String imgUrl;

    private String schoolName;

    private long currentTermId;

    private long firstPublishTime;

    private MocTermCardDto termPanel;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getSchoolName() {
        return schoolName;
    }

    public long getCurrentTermId() {
        return currentTermId;
    }

    public long getFirstPublishTime() {
        return firstPublishTime;
    }

    public MocTermCardDto getTermPanel() {
        return termPanel;
    }

    /**
     * The first lector of the current term, or "" when the term has none.
     */
    public String getCurTermLectorName() {
        String name = null;
        // Each link in the chain is checked in turn. A missing panel, a null or empty lector list,
        // or a null first entry all end as "". A first lector without a real name also gives "".
        if (termPanel != null && termPanel.lectorPanels != null && !termPanel.lectorPanels.isEmpty()
                && termPanel.lectorPanels.get(0) != null) {
            name = termPanel.lectorPanels.get(0).getRealName();
        }
        return name == null ? "" : name;
    }

    @Override
    public boolean check() {
        return true;
    }
}
