/*
 * Describes a course member as shown in lists: name, picture, and whether they teach or assist in
 * the course.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class MocMemberTrimDto implements LegalModel {

    private long id;

    private String nickName;

    private String realName;

    private String picUrl;

    // 1 表示是该课程的老师 / 助教
    private int tagLector;

    private int tagAssistant;

    public long getId() {
        return id;
    }

    public String getNickName() {
        return nickName;
    }

    public String getRealName() {
        return realName;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public boolean isLector() {
        // Only the value 1 counts. A 0, a missing field or any other number reads as false.
        return tagLector == 1;
    }

    public boolean isAssistant() {
        // Uses the same rule as isLector(): only 1 is true.
        return tagAssistant == 1;
    }

    @Override
    public boolean check() {
        return true;
    }
}
