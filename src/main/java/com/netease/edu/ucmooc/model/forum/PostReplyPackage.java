/*
 * Pairs a list of replies with its pagination; check() fails only when the reply list is null, and
 * pagination may be missing.
 */
package com.netease.edu.ucmooc.model.forum;

import com.netease.edu.ucmooc.model.Pagination;
import com.netease.framework.model.LegalModel;

import java.util.List;

/**
 * A page of a thread's replies.
 */
public class PostReplyPackage implements LegalModel {

    public List<MocReplyDto> mocReplyDtoList;

    public Pagination pagination;

    @Override
    public boolean check() {
        return mocReplyDtoList != null;
    }
}
