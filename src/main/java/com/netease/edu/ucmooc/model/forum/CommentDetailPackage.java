package com.netease.edu.ucmooc.model.forum;

import com.netease.framework.model.LegalModel;

/**
 * A comment with the reply it was made on.
 */
public class CommentDetailPackage implements LegalModel {

    public MocCommentDto mocComment;

    public MocReplyDto mocReply;

    @Override
    public boolean check() {
        return true;
    }
}
