/*
 * Describes one category-navigation entry whose content string is read as a numeric category id
 * when type is 1, or returned as a target URL when type is 2. check() admits only type 1 or 2 with
 * a non-negative weight.
 */
package com.netease.edu.ucmooc.recommend.model;

import com.netease.framework.log.Logger;
import com.netease.framework.model.LegalModel;

public class RecommendCategoryVo implements LegalModel
{

    public static final int TYPE_CATEGORY = 1;
    public static final int TYPE_URL      = 2;

    public static final int ID_MORE       = -2;

    private static final String TAG = "RecommendCategoryVo";

    private int               type;
    private String            content;

    private String            title;
    private String            photoUrl;
    private int                 weight;

    public boolean isMore() {
        boolean ret = false;
        try {
            // type is tested first, so content is parsed only for type-1 entries; "-2" gives true,
            // while a null or non-numeric content is logged and gives false.
            if (type == 1 && Long.parseLong(content) == ID_MORE) {
                ret = true;
            }
        } catch (NumberFormatException e) {
            Logger.error(TAG, e.getMessage());
        }
        return ret;
    }

    public boolean isCategory() {
        // A type-1 entry whose content is not numeric counts as a category, because isMore then
        // returns false.
        return type == 1 && !isMore();
    }

    public boolean isUrl() {
        return type == 2;
    }

    public int getType() {
        return type;
    }
    public String getTargetUrl() {
        return content;
    }
    public long getCateId() {
        // Falls back to 0 on a parse failure: "12" gives 12, while "x" is logged and gives 0.
        long ret = 0;
        try {
            ret = Long.parseLong(content);
        } catch (NumberFormatException e) {
            Logger.error(TAG, e.getMessage());
        }
        return ret;
    }

    public String getCateName() {
        return title;
    }
    public String getPhotoUrl() {
        return photoUrl;
    }
    public int getWeight() {
        return weight;
    }

    @Override
    public boolean check() {
        if ((type == 1 || type == 2) && weight >= 0) {
            return true;
        }
        return false;
    }
}
