/*
 * Carries a list of topics, each with a link and an image URL. All getters turn null into empty
 * values and keep them, and every check returns true.
 */
package com.netease.edu.ucmooc.category.model.request;

import com.netease.framework.model.LegalModel;

import java.util.ArrayList;
import java.util.List;

public class TopicPackage implements LegalModel {

    private List<Topic> specificList;

    public List<Topic> getTopicList() {
        if (specificList == null) {
            specificList = new ArrayList<Topic>();
        }
        return specificList;
    }

    @Override
    public boolean check() {
        return true;
    }

    /**
     * Topic is an inner, non-static class, so each instance holds a reference to an enclosing
     * TopicPackage.
     */
    public class Topic implements LegalModel {

        private String link;

        private String mobPictureUrl;

        public String getLinkUrl() {
            if (link == null) {
                link = "";
            }
            return link;
        }

        public String getImageUrl() {
            if (mobPictureUrl == null) {
                mobPictureUrl = "";
            }
            return mobPictureUrl;
        }

        @Override
        public boolean check() {
            return true;
        }
    }
}
