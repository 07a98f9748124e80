/*
 * Shows one rich-text unit in a WebView built in code: newInstance stores the address, the markup,
 * the script switch and an optional client on the fragment, and onCreateView applies them when the
 * view is made.
 */
package com.netease.edu.ucmooc.player.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A rich-text unit: the page at url, or the given html when there is no url.
 */
public class RichTextFragment extends PlayerView {
    private String url;
    private String html;
    private boolean javaScriptEnabled;
    private WebViewClient client;

    public static PlayerView newInstance(String url, String html, boolean javaScriptEnabled,
            WebViewClient client) {
        RichTextFragment fragment = new RichTextFragment();
        fragment.url = url;
        fragment.html = html;
        fragment.javaScriptEnabled = javaScriptEnabled;
        fragment.client = client;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        WebView webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(javaScriptEnabled);
        // Without a client of its own, a plain WebViewClient is set so page links keep loading
        // inside this view.
        webView.setWebViewClient(client != null ? client : new WebViewClient());
        // The url wins when both are set; with neither, the view stays blank.
        if (url != null) {
            webView.loadUrl(url);
        } else if (html != null) {
            webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
        }
        return webView;
    }
}
