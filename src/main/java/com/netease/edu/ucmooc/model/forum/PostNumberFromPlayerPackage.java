package com.netease.edu.ucmooc.model.forum;

import com.netease.framework.model.LegalModel;

/**
 * The discussion forum of a lesson as the player shows it: the forum and its post count.
 */
public class PostNumberFromPlayerPackage implements LegalModel {

    private int postCount;

    private long forumId;

    private String forumName;

    private int forumType;

    public int getPostCount() {
        return postCount;
    }

    public long getForumId() {
        return forumId;
    }

    public String getForumName() {
        return forumName;
    }

    public int getForumType() {
        return forumType;
    }

    @Override
    public boolean check() {
        return true;
    }
}
