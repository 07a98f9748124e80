package com.netease.edu.ucmooc.app;

import com.netease.edu.ucmooc.model.forum.ForumHomeResultPackage;

/**
 * Data the app's screens share while it runs (the application's data centre): the forum tree of
 * the course last opened, which the forum screens read.
 */
public class UcmoocModuleConfig {
    private ForumHomeResultPackage forumHomeResult;

    public ForumHomeResultPackage getForumHomeResult() {
        return forumHomeResult;
    }

    public void setForumHomeResult(ForumHomeResultPackage forumHomeResult) {
        this.forumHomeResult = forumHomeResult;
    }
}
