/*
 * A forum section of a term with its name, description, type code, open or closed state, whether
 * learners may post, and its sub-forums. Two type codes have helpers: isLessonEliteType tests for
 * 2 and isLessonLessonUnitType tests for 3. getChildrens never returns null, so callers can loop
 * over the sub-forums directly. check() always passes.
 */
package com.netease.edu.ucmooc.model.forum;

import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class MocForumDto implements LegalModel {

    public static final int TYPE_LESSON_ELITE = 2;
    public static final int TYPE_LESSON_UNIT = 3;

    private long id;

    // 0 为一级版块
    private long parentId;

    private long termId;

    private String name;

    private String description;

    private int type;

    private boolean closed;

    private boolean allowLearnerPost;

    private List<MocForumDto> childrens;

    public long getId() {
        return id;
    }

    public long getParentId() {
        return parentId;
    }

    public long getTermId() {
        return termId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public int getType() {
        return type;
    }

    public boolean isClosed() {
        return closed;
    }

    public boolean isAllowLearnerPost() {
        return allowLearnerPost;
    }

    public boolean isLessonEliteType() {
        return type == TYPE_LESSON_ELITE;
    }

    public boolean isLessonLessonUnitType() {
        return type == TYPE_LESSON_UNIT;
    }

    /**
     * Never null; a forum without sub-forums has an empty list.
     */
    public List<MocForumDto> getChildrens() {
        // The empty list is stored in the field, so later calls, and anything added through the
        // returned list, use the same list.
        if (childrens == null) {
            childrens = new ArrayList<MocForumDto>();
        }
        return childrens;
    }

    @Override
    public boolean check() {
        return true;
    }
}
