/*
 * Wraps a list of messages from the server; getList() may return null, and check() always passes.
 */
package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.model.db.MobMessageDto;
import com.netease.framework.model.LegalModel;

import java.util.List;

public class MobMessagePackage implements LegalModel {

    private List<MobMessageDto> list;

    public List<MobMessageDto> getList() {
        return list;
    }

    @Override
    public boolean check() {
        return true;
    }
}
