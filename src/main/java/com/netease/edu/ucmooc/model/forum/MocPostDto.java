package com.netease.edu.ucmooc.model.forum;

import com.netease.edu.ucmooc.model.MocMemberTrimDto;
import com.netease.framework.model.LegalModel;

public class MocPostDto implements LegalModel {

    private Long id;

    private String title;

    private String content;

    private MocMemberTrimDto poster;

    // 1 表示老师发的主题
    private int tagLector;

    public Long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public MocMemberTrimDto getPoster() {
        return poster;
    }

    public int getTagLector() {
        return tagLector;
    }

    @Override
    public boolean check() {
        return true;
    }
}
