/*
 * Holds course suggestions for a search. Each item carries a course card and the course name whose
 * keyword part the search page highlights. The list may be null, and every check() passes.
 */
package com.netease.edu.ucmooc.model;

import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.framework.model.LegalModel;

import java.util.List;

public class SearchSuggestionsPackage implements LegalModel {

    public List<CourseTipItem> result;

    public static class CourseTipItem implements LegalModel {

        // 课程名，关键字部分由搜索页高亮
        public String highlightName;

        public MocCourseCardDto mocCourseCardDto;

        @Override
        public boolean check() {
            return true;
        }
    }

    @Override
    public boolean check() {
        return true;
    }
}
