/*
 * Pairs the thread list with its pagination; check() fails only when the thread list is null, and
 * pagination may be missing.
 */
package com.netease.edu.ucmooc.model.forum;

import com.netease.edu.ucmooc.model.Pagination;
import com.netease.framework.model.LegalModel;

import java.util.List;

/**
 * A page of a forum's threads.
 */
public class PostResultPackage implements LegalModel {

    public List<MocPostDto> mocPostDtoList;

    public Pagination pagination;

    @Override
    public boolean check() {
        return mocPostDtoList != null;
    }
}
