package com.netease.edu.ucmooc.adapter;

import android.view.View;

import java.util.List;

/**
 * The new-feature pages, ready-made views, as GuidePagerAdapter shows them.
 */
public class NewFeaturePagerAdapter extends GuidePagerAdapter {

    public NewFeaturePagerAdapter(List<View> views) {
        super(views);
    }
}
