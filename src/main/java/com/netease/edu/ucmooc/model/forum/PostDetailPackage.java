/*
 * Carries one thread's details; check() passes even when the thread is absent.
 */
package com.netease.edu.ucmooc.model.forum;

import com.netease.framework.model.LegalModel;

public class PostDetailPackage implements LegalModel {

    private MocPostDto mocPostDto;

    public MocPostDto getMocPostDto() {
        return mocPostDto;
    }

    @Override
    public boolean check() {
        return true;
    }
}
