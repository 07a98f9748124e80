/*
 * Models a recommendation booth entry with a type, content and photo address; it is valid only
 * when the photo address is non-empty, and type and content are never checked.
 */
package com.netease.edu.study.model.home;

import android.text.TextUtils;

import com.netease.framework.annotation.Required;
import com.netease.framework.model.LegalModel;

public class RecommendBoothMobVo implements LegalModel {

    /** 推荐类型 **/
    private long type;

    private String content;

    @Required
    private String photoUrl;

    @Override
    public boolean check() {
        return !TextUtils.isEmpty(photoUrl);
    }

    public long getType() {
        return type;
    }

    public String getContent() {
        return content;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }
}
