/*
 * Tag shown on a course card, with a label and a state in which 1 means greyed out.
 */
package com.netease.edu.study.model.course;

import com.netease.framework.model.LegalModel;

public class CourseCardTag implements LegalModel {
    private String tagLabel;
    private int tagState;//1为置灰

    public String getTag() {
        return this.tagLabel;
    }

    public boolean isGrey() {
        return tagState == 1;
    }

    /**
     * Valid only when tagLabel exactly equals one of the three fixed labels; a null label fails.
     */
    @Override
    public boolean check() {
        boolean result = false;

        String[] array = new String[]{
                "线下培训", "随到随学",  "定时开课"
        };

        for (String item : array) {
            if (item.equals(tagLabel)) {
                result = true;
                break;
            }
        }
        return result;
    }
}
