/*
 * Carries no fields. Its check always returns true, so every instance passes validation.
 */
package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

/**
 * Who answers a course's consultations.
 */
public class ConsulationRoleRelationMobVo implements LegalModel {

    @Override
    public boolean check() {
        return true;
    }
}
