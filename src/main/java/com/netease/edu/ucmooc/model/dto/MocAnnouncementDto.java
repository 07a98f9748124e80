/*
 * Holds no data, and check() always reports an instance as valid.
 */
package com.netease.edu.ucmooc.model.dto;

import com.netease.framework.model.LegalModel;

public class MocAnnouncementDto implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
