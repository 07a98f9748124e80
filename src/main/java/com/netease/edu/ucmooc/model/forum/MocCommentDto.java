/*
 * A comment on a forum reply, with its author, its vote count and whether the viewer has voted it
 * up. setVote writes the flag and the count in one call so the two change together. getCountVote
 * returns the int count boxed as an Integer, and check() always passes.
 */
package com.netease.edu.ucmooc.model.forum;

import com.netease.edu.ucmooc.model.MocMemberTrimDto;
import com.netease.framework.model.LegalModel;

public class MocCommentDto implements LegalModel {

    private long id;

    private String content;

    private MocMemberTrimDto commentor;

    private int countVote;

    private boolean hasVoteUp;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public MocMemberTrimDto getCommentor() {
        return commentor;
    }

    public Integer getCountVote() {
        return countVote;
    }

    public boolean getHasVoteUp() {
        return hasVoteUp;
    }

    public void setVote(boolean hasVoteUp, int countVote) {
        this.hasVoteUp = hasVoteUp;
        this.countVote = countVote;
    }

    @Override
    public boolean check() {
        return true;
    }
}
