/*
 * Read-only record of one recommended post, with its kind, id, title, link, body and picture, the
 * id, kind and name of what it belongs to, its reply count, its poster and a weight. postType is
 * meant to take the TYPE_ values and belongType the BELONG_TYPE_ values, but the class never
 * compares against them. check() rejects a post only when poster is null.
 */
package com.netease.edu.ucmooc.recommend.model;

import com.netease.edu.ucmooc.model.MocMemberTrimDto;
import com.netease.framework.model.LegalModel;

public class RecommendPostVo implements LegalModel {

    public static final int TYPE_QUOTE            = 1; // 推荐课程的帖子
    public static final int TYPE_NORMAL           = 2; // 自由定义的帖子
    public static final int BELONG_TYPE_COURSE    = 1; // 课程的
    public static final int BELONG_TYPE_INDEPENDENT  = 2; // 自主设置的

    private int postType;
    private long postId;
    private String postTitle;
    private String targetUrl;
    private String postContent;
    private String picUrl;
    private long belong;
    private int belongType;
    private String belongName;
    private int countReply;
    private MocMemberTrimDto poster;
    private int weight;

    public int getPostType() {
        return postType;
    }
    public long getPostId() {
        return postId;
    }
    public String getPostTitle() {
        return postTitle;
    }
    public String getTargetUrl() {
        return targetUrl;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public String getPostContent() {
        return postContent;
    }
    public long getBelong() {
        return belong;
    }
    public int getBelongType() {
        return belongType;
    }
    public String getBelongName() {
        return belongName;
    }
    public MocMemberTrimDto getPoster() {
        return poster;
    }
    public int getCountReply() {
        return countReply;
    }

    @Override
    public boolean check() {
        // Rejection rests only on poster, so a post with an empty title or URL still passes.
        if(poster == null){
            return false;
        }
        return true;
    }
}
