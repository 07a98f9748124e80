/*
 * A reply in a thread with its author, vote state and comment count. setVote updates the vote flag
 * and count together. getCountVote boxes the int count as an Integer, and the comment count has
 * only a getter. check() always passes.
 */
package com.netease.edu.ucmooc.model.forum;

import com.netease.edu.ucmooc.model.MocMemberTrimDto;
import com.netease.framework.model.LegalModel;

public class MocReplyDto implements LegalModel {

    private long id;

    private String content;

    private MocMemberTrimDto replyer;

    private int countVote;

    private boolean hasVoteUp;

    private int countComment;

    public long getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public MocMemberTrimDto getReplyer() {
        return replyer;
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

    public int getCountComment() {
        return countComment;
    }

    @Override
    public boolean check() {
        return true;
    }
}
