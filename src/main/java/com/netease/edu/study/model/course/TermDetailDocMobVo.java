/*
 * Carries the descriptive text of a course term: introduction, background knowledge, outline,
 * reading list, FAQ, requirements, target users and certificate wording, plus a video id, labels
 * and teacher introductions. Most fields are plain strings with get/set pairs and no parsing, and
 * TermIndexMobVoImpl exposes an instance through getTermDetailDocMobVo. Validation always
 * succeeds, so any mix of null or empty fields is accepted.
 */
package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class TermDetailDocMobVo implements LegalModel {

    private long id;

    private String description;

    private String bgKnowledge;

    private String outline;

    private String recommendRead;

    private String courseStyle;

    private String faq;

    private String requirements;

    private String targetUser;

    /**
     * Stored as an unparsed string; no method here reads into it.
     */
    private String jsonContent;

    /**
     * Reads 0 when never set, since a primitive long has no null.
     */
    private long videoId;

    private String descriptionForCert;

    private String requirementsForCert;

    private String signature;

    /**
     * Returned as is by getTermLabels, so callers may receive null.
     */
    private List<TermLabelVoImpl> termLabels;

    /**
     * Unlike termLabels, this list is null-safe on read; no setter exists here, so only code
     * inside the class or code writing fields directly can fill it.
     */
    private List<IntroduceCourseTeacher> introduceCourseTeachers;

    /**
     * Read-only: it has a getter and no setter.
     */
    private String teachingAddress;

    @Override
    public boolean check() {
        return true;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getBgKnowledge() {
        return bgKnowledge;
    }

    public void setBgKnowledge(String bgKnowledge) {
        this.bgKnowledge = bgKnowledge;
    }

    public String getOutline() {
        return outline;
    }

    public void setOutline(String outline) {
        this.outline = outline;
    }

    public String getRecommendRead() {
        return recommendRead;
    }

    public void setRecommendRead(String recommendRead) {
        this.recommendRead = recommendRead;
    }

    public String getCourseStyle() {
        return courseStyle;
    }

    public void setCourseStyle(String courseStyle) {
        this.courseStyle = courseStyle;
    }

    public String getFaq() {
        return faq;
    }

    public void setFaq(String faq) {
        this.faq = faq;
    }

    public String getRequirements() {
        return requirements;
    }

    public void setRequirements(String requirements) {
        this.requirements = requirements;
    }

    public String getTargetUser() {
        return targetUser;
    }

    public void setTargetUser(String targetUser) {
        this.targetUser = targetUser;
    }


    public String getJsonContent() {
        return jsonContent;
    }

    public void setJsonContent(String jsonContent) {
        this.jsonContent = jsonContent;
    }


    public long getVideoId() {
        return videoId;
    }


    public void setVideoId(long videoId) {
        this.videoId = videoId;
    }


    public String getDescriptionForCert() {
        return descriptionForCert;
    }


    public void setDescriptionForCert(String descriptionForCert) {
        this.descriptionForCert = descriptionForCert;
    }


    public String getRequirementsForCert() {
        return requirementsForCert;
    }


    public void setRequirementsForCert(String requirementsForCert) {
        this.requirementsForCert = requirementsForCert;
    }


    public String getSignature() {
        return signature;
    }


    public void setSignature(String signature) {
        this.signature = signature;
    }


    public List<TermLabelVoImpl> getTermLabels() {
        return termLabels;
    }


    public void setTermLabels(List<TermLabelVoImpl> termLabels) {
        this.termLabels = termLabels;
    }

    public List<IntroduceCourseTeacher> getIntroduceCourseTeachers() {
        // A null field yields a new empty list that is not stored, so adding to it has no lasting
        // effect.
        return introduceCourseTeachers == null ? new ArrayList<IntroduceCourseTeacher>() : introduceCourseTeachers;
    }

    public String getTeachingAddress() {
        return teachingAddress;
    }
}
