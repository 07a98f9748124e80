/*
 * Holds the share details a page provides, plus two bitmaps that Java code attaches later. The
 * type and string fields come from the page's JSON, the bitmaps only through their setters, and
 * recycle frees both bitmaps when the share is done. equals compares type and the six strings and
 * leaves the bitmaps out.
 */
package com.netease.edu.ucmooc.browser.jsinterface.model;

import android.graphics.Bitmap;

import com.netease.framework.util.NoProguard;

public class ShareInfo implements NoProguard {

    /**
     * Stays 0 unless the parsed JSON or setType supplies another value.
     */
    private int type = 0;
    private String title;
    private String description;
    private String pic;
    private String weiboDesc;
    private String weiboPic;
    private String url;

    public ShareInfo() {

    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getPic() {
        return pic;
    }

    public String getWeiboDesc() {
        return weiboDesc;
    }

    public String getWeiboPic() {
        return weiboPic;
    }

    public String getUrl() {
        return url;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setWeiboDesc(String weiboDesc) {
        this.weiboDesc = weiboDesc;
    }

    public void setWeiboPic(String weiboPic) {
        this.weiboPic = weiboPic;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private Bitmap commonBitmap;

    public Bitmap getCommonBitmap() {
        return commonBitmap;
    }

    public void setCommonBitmap(Bitmap commonBitmap) {
        this.commonBitmap = commonBitmap;
    }

    private Bitmap sinaBitmap;

    public Bitmap getSinaBitmap() {
        return sinaBitmap;
    }

    public void setSinaBitmap(Bitmap sinaBitmap) {
        this.sinaBitmap = sinaBitmap;
    }

    /**
     * Each bitmap is recycled only if it is present and not yet recycled, then cleared. A second
     * call to recycle therefore does nothing, and both getters return null afterwards.
     */
    public void recycle(){
        if(commonBitmap != null && !commonBitmap.isRecycled()){
            commonBitmap.recycle();
            commonBitmap = null;
        }
        if(sinaBitmap != null && !sinaBitmap.isRecycled()){
            sinaBitmap.recycle();
            sinaBitmap = null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because classes are compared exactly, an instance of a subclass never equals a plain
        // ShareInfo.
        if (o == null || getClass() != o.getClass()) return false;

        ShareInfo shareInfo = (ShareInfo) o;

        if (type != shareInfo.type) return false;
        // Each string matches only when both are null or both are equal, so a null title and an
        // empty title differ.
        if (title != null ? !title.equals(shareInfo.title) : shareInfo.title != null) return false;
        if (description != null ? !description.equals(shareInfo.description) : shareInfo.description != null)
            return false;
        if (pic != null ? !pic.equals(shareInfo.pic) : shareInfo.pic != null) return false;
        if (weiboDesc != null ? !weiboDesc.equals(shareInfo.weiboDesc) : shareInfo.weiboDesc != null)
            return false;
        if (weiboPic != null ? !weiboPic.equals(shareInfo.weiboPic) : shareInfo.weiboPic != null)
            return false;
        // Two instances with the same text but different bitmaps are equal.
        return !(url != null ? !url.equals(shareInfo.url) : shareInfo.url != null);

    }

}
