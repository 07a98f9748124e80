/*
 * A forum thread with its title, content, poster, teacher tag, reply count, vote count and the
 * viewer's vote flag. Unlike comments and replies, the reply count, vote count and vote flag each
 * have their own setter. A caller that changes a vote must therefore set the count and the flag
 * separately. check() always passes.
 */
package com.netease.edu.ucmooc.model.forum;

import com.netease.edu.ucmooc.model.MocMemberTrimDto;
import com.netease.framework.model.LegalModel;

public class MocPostDto implements LegalModel {

    /**
     * The id is a boxed Long, so it can be null, unlike the primitive ids of replies and comments.
     */
    private Long id;

    private String title;

    private String content;

    private MocMemberTrimDto poster;

    // 1 表示老师发的主题
    private int tagLector;

    private int countReply;

    private int countVote;

    private boolean hasVoteUp;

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

    public int getCountReply() {
        return countReply;
    }

    public void setCountReply(int countReply) {
        this.countReply = countReply;
    }

    public int getCountVote() {
        return countVote;
    }

    public void setCountVote(int countVote) {
        this.countVote = countVote;
    }

    public boolean getHasVoteUp() {
        return hasVoteUp;
    }

    public void setHasVoteUp(boolean hasVoteUp) {
        this.hasVoteUp = hasVoteUp;
    }

    @Override
    public boolean check() {
        return true;
    }
}
