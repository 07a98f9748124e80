/*
 * Groups the Info answer type, which reads no fields and always passes check().
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class MyMarkedCourseData {

    public static class Info implements LegalModel {

        @Override
        public boolean check() {
            return true;
        }
    }
}
