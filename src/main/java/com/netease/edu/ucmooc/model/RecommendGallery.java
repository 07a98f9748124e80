/*
 * Describes one gallery slide: its type, its picture, and a title and body text, each with its own
 * colour. check() always passes.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.model.LegalModel;

public class RecommendGallery implements LegalModel {

    public int type;

    public String photoUrl;

    public String title;

    public String titleColor;

    public String content;

    public String contentColor;

    @Override
    public boolean check() {
        return true;
    }
}
