/*
 * WebView that passes every scroll position change to one optional callback after the WebView has
 * handled it.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class ScrollObservableWebView extends WebView {

    private ScrollChangedCallback scrollCallback;

    public ScrollObservableWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public ScrollObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollObservableWebView(Context context) {
        super(context);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // l and t are the new horizontal and vertical scroll offsets and oldl and oldt the
        // previous ones; with no callback set, only WebView handles the change.
        if (null != scrollCallback) {
            scrollCallback.onWebViewScrolled(l, t, oldl, oldt);
        }
    }

    /**
     * 设置滚动回调
     */
    public void setOnScrollChangedCallback(ScrollChangedCallback callback) {
        // Replaces any earlier callback; null stops notifications.
        this.scrollCallback = callback;
    }

    public static interface ScrollChangedCallback {
        public void onWebViewScrolled(int l, int t, int oldl, int oldt);
    }
}
