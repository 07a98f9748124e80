/*
 * Holds the user's message switches: a forum-wide switch, a switch for all terms, and a list with
 * one switch per term. The setters change a switch only on this held object. check() always
 * passes, both for the package and for each term entry.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

import java.util.List;

public class MessageSwitchInfoPackage implements LegalModel {

    private boolean forumTotalMessageSwitchOn;

    private boolean termTotalMessageSwitchOn;

    /**
     * May be null when the answer lacks it; the getter returns it unchanged.
     */
    private List<TermSwitchInfo> mocTermMobileMessageSwitchDtos;

    public boolean isForumTotalMessageSwitchOn() {
        return forumTotalMessageSwitchOn;
    }

    public boolean isTermTotalMessageSwitchOn() {
        return termTotalMessageSwitchOn;
    }

    public void setForumTotalMessageSwitchOn(boolean on) {
        forumTotalMessageSwitchOn = on;
    }

    public void setTermTotalMessageSwitchOn(boolean on) {
        termTotalMessageSwitchOn = on;
    }

    public List<TermSwitchInfo> getMocTermMobileMessageSwitchDtos() {
        return mocTermMobileMessageSwitchDtos;
    }

    /**
     * One term's switch, identified by termId and labelled by termName.
     */
    public static class TermSwitchInfo implements LegalModel {

        private long termId;

        private String termName;

        private boolean termMessageSwitchOn;

        public long getTermId() {
            return termId;
        }

        public String getTermName() {
            return termName;
        }

        public boolean isTermMessageSwitchOn() {
            return termMessageSwitchOn;
        }

        public void setTermMessageSwitchOn(boolean on) {
            termMessageSwitchOn = on;
        }

        @Override
        public boolean check() {
            return true;
        }
    }

    @Override
    public boolean check() {
        return true;
    }
}
