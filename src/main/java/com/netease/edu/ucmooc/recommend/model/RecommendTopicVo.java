/*
 * Read-only record of one recommended topic, with its name, picture URL and link URL. check()
 * accepts every instance, including ones whose URLs are null.
 */
package com.netease.edu.ucmooc.recommend.model;

import com.netease.framework.model.LegalModel;

public class RecommendTopicVo implements LegalModel {

    private String topicName;
    private String topicPicUrl;
    private String topicUrl;

    public String getTopicName() {
        return topicName;
    }
    public String getTopicPicUrl() {
        return topicPicUrl;
    }
    public String getTopicUrl() {
        return topicUrl;
    }

    @Override
    public boolean check() {
        return true;
    }
}
