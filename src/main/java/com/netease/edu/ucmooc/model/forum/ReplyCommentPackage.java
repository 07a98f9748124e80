/*
 * Pairs a list of comments with its pagination; check() fails only when the comment list is null,
 * and pagination may be missing.
 */
package com.netease.edu.ucmooc.model.forum;

import com.netease.edu.ucmooc.model.Pagination;
import com.netease.framework.model.LegalModel;

import java.util.List;

/**
 * A page of a reply's comments.
 */
public class ReplyCommentPackage implements LegalModel {

    public List<MocCommentDto> mocCommentDtoList;

    public Pagination pagination;

    @Override
    public boolean check() {
        return mocCommentDtoList != null;
    }
}
