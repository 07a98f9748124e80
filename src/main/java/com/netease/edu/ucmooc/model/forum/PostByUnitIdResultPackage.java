/*
 * A server answer carrying one thread, read through getMocPostDto; check() passes even when that
 * thread is null.
 */
package com.netease.edu.ucmooc.model.forum;

import com.netease.framework.model.LegalModel;

/**
 * The post that holds a discussion unit.
 */
public class PostByUnitIdResultPackage implements LegalModel {

    private MocPostDto mocPostDto;

    public MocPostDto getMocPostDto() {
        return mocPostDto;
    }

    @Override
    public boolean check() {
        return true;
    }
}
