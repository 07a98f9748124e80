package com.netease.edu.ucmooc.coursedownload.fragment;

import com.netease.edu.ucmooc.coursedownload.activity.ActivityCourseDownload;
import com.netease.edu.ucmooc.coursedownload.presenter.DownloadPresenter;
import com.netease.framework.fragment.BaseFragment;

/**
 * A page of the course download screen. The screen hands every page the presenter's messages
 * (handleMessage) and tells a page when it is on top again after the page above it went.
 */
public abstract class DownloadFragment extends BaseFragment {

    public abstract void onShownAgain();

    protected DownloadPresenter getPresenter() {
        return ((ActivityCourseDownload) getActivity()).getPresenter();
    }
}
