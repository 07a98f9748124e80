package com.netease.edu.ucmooc.model.forum;

import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class ForumHomeResultPackage implements LegalModel {

    public List<MocForumDto> mocForumDtoList;

    // 用户被全站禁言 / 在本学期被禁言
    private boolean forbiddenInSite;

    private boolean forbiddenInThisTerm;

    public boolean isForbiddenInSite() {
        return forbiddenInSite;
    }

    public boolean isForbiddenInThisTerm() {
        return forbiddenInThisTerm;
    }

    /**
     * Looks the id up among the top-level forums and then their sub-forums; null when absent.
     */
    public MocForumDto findForumCardDto(long forumId) {
        if (mocForumDtoList == null) {
            return null;
        }
        for (MocForumDto forum : mocForumDtoList) {
            if (forum.getId() == forumId) {
                return forum;
            }
            for (MocForumDto child : forum.getChildrens()) {
                if (child.getId() == forumId) {
                    return child;
                }
            }
        }
        return null;
    }

    /**
     * The top-level forums a new post may go to: open ones where learners may post, without the
     * lesson-unit forums, whose posts belong to a unit.
     */
    public List<MocForumDto> getListForumDtoForSelect() {
        List<MocForumDto> list = new ArrayList<MocForumDto>();
        if (mocForumDtoList != null) {
            for (MocForumDto forum : mocForumDtoList) {
                if (!forum.isClosed() && forum.isAllowLearnerPost() && !forum.isLessonLessonUnitType()) {
                    list.add(forum);
                }
            }
        }
        return list;
    }

    /**
     * The forum list is what the forum screens show; an answer without it is refused.
     */
    @Override
    public boolean check() {
        return mocForumDtoList != null;
    }
}
