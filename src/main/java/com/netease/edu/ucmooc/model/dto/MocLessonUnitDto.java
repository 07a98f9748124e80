/*
 * One unit of a lesson, either a document or a video, with the addresses its file can be fetched
 * from. getDownloadUrl and getDownloadFileName both read videoRate, and videoRate starts at 0
 * until updateVideoRate sets it. So until that call both treat the unit as a document: they return
 * the document address and a .pdf name.
 */
package com.netease.edu.ucmooc.model.dto;

import android.text.TextUtils;

import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.framework.model.LegalModel;

public class MocLessonUnitDto implements LegalModel {

    public static final int CONTENT_TYPE_DOC = 1;
    /**
     * Content type codes as they arrive in contentType: documents are 1 and videos are 3.
     */
    public static final int CONTENT_TYPE_VIDEO = 3;

    // 下载的文件类型：0 为文档，视频为清晰度
    public static final int VIDEO_RATE_SD = 1;
    /**
     * Once updateVideoRate has run, videoRate holds 0, VIDEO_RATE_SD or VIDEO_RATE_HD.
     */
    public static final int VIDEO_RATE_HD = 2;

    private Long id;

    private long lessonId;

    private String name;

    private int contentType;

    private Long contentId;

    private String mp4SdUrl;

    private String mp4HdUrl;

    private String nosDownloadUrl;

    // 以下由 MocTermDto.setCustomInfo 填写
    public int orderInLesson;

    private int mode;

    private Long wrapCourseId;

    private Long wrapTermId;

    private int videoRate;

    public Long getId() {
        return id;
    }

    public long getLessonId() {
        return lessonId;
    }

    public String getName() {
        return name;
    }

    public int getContentType() {
        return contentType;
    }

    public Long getContentId() {
        return contentId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setWrapCourseId(Long wrapCourseId) {
        this.wrapCourseId = wrapCourseId;
    }

    public void setWrapTermId(Long wrapTermId) {
        this.wrapTermId = wrapTermId;
    }

    public int getVideoRate() {
        return videoRate;
    }

    /**
     * A video takes the rate chosen in the settings, falling back to SD when it has no HD file;
     * anything else is downloaded as a document (0).
     */
    public void updateVideoRate() {
        if (contentType != CONTENT_TYPE_VIDEO) {
            videoRate = 0;
        } else if (AccountHelper.getVideoRate() == VIDEO_RATE_HD && !TextUtils.isEmpty(mp4HdUrl)) {
            videoRate = VIDEO_RATE_HD;
        } else {
            videoRate = VIDEO_RATE_SD;
        }
    }

    public String getDownloadUrl() {
        if (videoRate == VIDEO_RATE_HD) {
            return mp4HdUrl;
        } else if (videoRate == VIDEO_RATE_SD) {
            return mp4SdUrl;
        }
        // A rate of 0, or any value other than 1 and 2, returns the document address.
        return nosDownloadUrl;
    }

    /**
     * One file per content and rate, e.g. "42_2.mp4" or "43.pdf".
     */
    public String getDownloadFileName() {
        // A null contentId becomes the text "null" in the name, because string concatenation
        // converts it that way.
        return videoRate > 0 ? contentId + "_" + videoRate + ".mp4" : contentId + ".pdf";
    }

    @Override
    public boolean check() {
        return true;
    }
}
