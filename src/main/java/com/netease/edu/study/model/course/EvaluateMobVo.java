/*
 * Course evaluation and its reply, held as mutable fields with getters and setters. The string
 * getters turn null into an empty string. equals and hashCode are built on those getters, so a
 * null field and an empty one compare the same.
 */
package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;
import com.netease.framework.util.StringUtil;

public class EvaluateMobVo implements LegalModel {

    private long id;

    //专栏id，课程id
    private long termId;

    private String content;

    //获得的星级
    private float mark;

    private long commentorId;

    //评论人昵称
    private String nickName;

    private String headUrl;

    private String replyContent;

    //最新编辑时间
    private long contentModifiedTime;

    private long replyGmtTime;

    private String termName;

    public String getReplyContent() {
        return StringUtil.nullToEmpty(this.replyContent);
    }

    public void setReplyContent(String replyContent) {
        this.replyContent = replyContent;
    }

    public long getId() {
        return this.id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public String getContent() {
        return StringUtil.nullToEmpty(this.content);
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getCommentorId() {
        return this.commentorId;
    }

    public void setCommentorId(long commentedId) {
        this.commentorId = commentedId;
    }

    public float getMark() {
        return this.mark;
    }

    public void setMark(float mark) {
        this.mark = mark;
    }

    public String getNickName() {
        return StringUtil.nullToEmpty(this.nickName);
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getHeadUrl() {
        return StringUtil.nullToEmpty(this.headUrl);
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getTermId() {
        return this.termId;
    }

    public void setTermId(long termId) {
        this.termId = termId;
    }

    public String getTermName() {
        return StringUtil.nullToEmpty(this.termName);
    }

    public void setTermName(String termName) {
        this.termName = termName;
    }

    public long getReplyGmtTime() {
        return replyGmtTime;
    }

    public void setReplyGmtTime(long replyGmtTime) {
        this.replyGmtTime = replyGmtTime;
    }

    public long getContentModifiedTime() {
        return contentModifiedTime;
    }

    public void setContentModifiedTime(long contentModifiedTime) {
        this.contentModifiedTime = contentModifiedTime;
    }

    /**
     * Accepts every instance.
     */
    @Override
    public boolean check() {
        return true;
    }

    /**
     * Adds the content hash to the id and truncates to int, using only fields that equals also
     * compares, so equal objects hash alike. Example: id 5 with null content gives 0 + 5 = 5.
     */
    @Override
    public int hashCode() {
        return (int) (this.getContent().hashCode() + this.id);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof EvaluateMobVo)) {
            return false;
        }

        EvaluateMobVo other = (EvaluateMobVo) obj;

        // Mark, reply time, term name and reply time are left out. Evaluations that differ only in
        // those fields are therefore equal.
        return this.id == other.id
                && this.termId == other.termId
                && this.contentModifiedTime == other.contentModifiedTime
                && this.commentorId == other.commentorId
                && this.getContent().equals(other.getContent())
                && this.getReplyContent().equals(other.getReplyContent())
                && this.getNickName().equals(other.getNickName())
                && this.getHeadUrl().equals(other.getHeadUrl());
    }
}
