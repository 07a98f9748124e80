package com.netease.edu.ucmooc.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.netease.framework.fragment.BaseFragment;

/**
 * The test screen's content area: an empty frame for what is being tried out.
 */
public class ContentFragment extends BaseFragment {

    public static ContentFragment newInstance() {
        return new ContentFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(getActivity());
    }
}
