/*
 * One unit inside a lesson, classified by its integer contentType. Six predicates each test
 * contentType against one code. isSupportLearn accepts any of those six codes and
 * isSupportDownload a subset of three, so every downloadable unit is also learnable.
 * LessonMobVo.isContainSupportLearnUnit relies on isSupportLearn, and check goes through
 * LegalCheckUtil, with name as the one field marked @Required.
 */
package com.netease.edu.study.model.course;

import com.netease.edu.study.model.constant.ProtectedSolutionType;
import com.netease.framework.annotation.Required;
import com.netease.framework.model.LegalModel;
import com.netease.framework.util.LegalCheckUtil;

public class LessonUnitMobVo implements LegalModel {

    @Required
    private String name;

    private int position;

    private long lessonId;

    private long contentId;

    private long chapterId;

    private long termId;

    /**
     * Drives all the type predicates below; a code outside the six tested values makes
     * isSupportLearn and isSupportDownload both false.
     */
    private int contentType;

    private int contentStatus;

    /**
     * Kept as a raw string; nothing in this class parses it.
     */
    private String jsonContent;

    private long id;

    private int draftStatus;

    private int viewStatus;

    /**
     * startTime and finishedTime are read-only from outside: this class gives them getters but no
     * setters.
     */
    private long startTime;

    private long finishedTime;

    public boolean isPdf() {
        return contentType == 3;
    }

    public boolean isVideo() {
        return contentType == 1;
    }

    public boolean isDiscuss() {
        return contentType == 6;
    }

    public boolean isPaper() {
        return contentType == 5;
    }

    public boolean isLive() {
        return contentType == 7;
    }

    public boolean isRecord() {
        return contentType == 101;
    }

    /**
     * True for the six codes 1, 3, 5, 6, 7 and 101; for example contentType 2 fails every
     * predicate and returns false.
     */
    public boolean isSupportLearn() {
        return isPdf() || isVideo() || isDiscuss() || isPaper() || isLive() || isRecord();
    }

    /**
     * Only the pdf, video and record codes (3, 1, 101) qualify, so a discuss, paper or live unit
     * is learnable but not downloadable.
     */
    public boolean isSupportDownload() {
        return isPdf() || isVideo() || isRecord();
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public long getLessonId() {
        return lessonId;
    }

    public void setLessonId(long lessonId) {
        this.lessonId = lessonId;
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public long getTermId() {
        return termId;
    }

    public void setTermId(long termId) {
        this.termId = termId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public long getContentId() {
        return contentId;
    }

    public void setContentId(long contentId) {
        this.contentId = contentId;
    }

    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getViewStatus() {
        return viewStatus;
    }

    public void setViewStatus(int viewStatus) {
        this.viewStatus = viewStatus;
    }

    public int getDraftStatus() {
        return draftStatus;
    }

    public void setDraftStatus(int draftStatus) {
        this.draftStatus = draftStatus;
    }

    public int getContentStatus() {
        return contentStatus;
    }

    public void setContentStatus(int contentStatus) {
        this.contentStatus = contentStatus;
    }

    public boolean isUnitLearned() {
        // Same rule as LessonMobVo.isLessonHasLearned: any viewStatus but NOT_LEARNED counts as
        // learned.
        return viewStatus != ProtectedSolutionType.NOT_LEARNED;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getFinishedTime() {
        return finishedTime;
    }

    @Override
    public boolean check() {
        return LegalCheckUtil.check(this.getClass(), this);
    }
}
