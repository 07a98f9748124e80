/*
 * Builds a WebView for a document unit. A non-empty "local_file" extra from the starting intent
 * wins. Otherwise the unit's download URL is loaded and the presenter is told the document was
 * opened.
 */
package com.netease.edu.ucmooc.player.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.netease.edu.ucmooc.model.dto.MocLessonUnitDto;
import com.netease.edu.ucmooc.player.presenter.PlayerPresenter;

/**
 * A document unit, shown from the downloaded file the player was started with or else from the
 * unit's document address.
 */
public class ContentDocFragment extends PlayerView {

    public static PlayerView newInstance() {
        return new ContentDocFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        // Read from the hosting activity's intent, which is the same extra the video fragment
        // uses.
        String localFile = getActivity().getIntent().getStringExtra("local_file");
        PlayerPresenter presenter = ((ActivityPlayer) getActivity()).getContentPlayer();
        MocLessonUnitDto unit = presenter.getContent();
        if (!TextUtils.isEmpty(localFile)) {
            webView.loadUrl("file://" + localFile);
        } else if (unit != null && !TextUtils.isEmpty(unit.getDownloadUrl())) {
            webView.loadUrl(unit.getDownloadUrl());
            // Progress is sent only on the remote path, with -1 in place of a position. If neither
            // source exists, the WebView stays blank.
            presenter.updateLearnProgress(-1, MocLessonUnitDto.CONTENT_TYPE_DOC);
        }
        return webView;
    }
}
