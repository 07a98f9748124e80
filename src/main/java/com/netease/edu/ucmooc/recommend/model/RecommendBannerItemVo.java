/*
 * Holds one banner entry with a picture URL, a display name, a type code, a content string and a
 * weight, and has setters only for type, content and weight. check() accepts the entry only when
 * picUrl is non-empty, so the other fields may be blank.
 */
package com.netease.edu.ucmooc.recommend.model;

import android.text.TextUtils;

import com.netease.framework.model.LegalModel;

public class RecommendBannerItemVo implements LegalModel{

    public static final int TYPE_OPEN_COURSE = 1;
    public static final int TYPE_OPEN_WEBPAGE = 2;

    private String focusName;
    private String picUrl;
    private int type;
    private String content;
    private long weight;

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setWeight(long weight) {
        this.weight = weight;
    }

    public String getName() {
        return focusName;
    }
    public String getPicUrl() {
        return picUrl;
    }
    public int getType() {
        return type;
    }
    public String getContent() {
        return content;
    }
    public long getWeight() {
        return weight;
    }

    @Override
    public boolean check() {
        // TextUtils.isEmpty treats both null and "" as empty, so an entry with no picture is
        // rejected.
        if (TextUtils.isEmpty(picUrl)) {
            return false;
        }
        return true;
    }
}
