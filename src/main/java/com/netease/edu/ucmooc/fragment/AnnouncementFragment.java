/*
 * Hosts a WebView set up from the fragment arguments: it loads a url when one is present, and
 * otherwise loads rich text as HTML, with an optional background colour and optional copying of
 * the page title. Two script objects are exposed. The first is a bridge whose postMessage looks up
 * a handler by name in a map filled in onCreate; the second is a share-info fetcher whose answer
 * is stored and passed to the browser activity. Script calls arrive on a WebView thread, so each
 * one moves onto the main thread through a main-looper Handler before it touches the fragment or
 * the activity.
 */
package com.netease.edu.ucmooc.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.edu.bridge.BridgeMessage;
import com.netease.edu.ucmooc.activity.ActivityBrowser;
import com.netease.edu.ucmooc.browser.jsbridge.JsBridgeHandler;
import com.netease.edu.ucmooc.browser.jsbridge.JsOpenCourseDetails;
import com.netease.edu.ucmooc.browser.jsbridge.JsOpenLoginView;
import com.netease.edu.ucmooc.browser.jsbridge.JsShare;
import com.netease.edu.ucmooc.browser.jsbridge.JsViewImages;
import com.netease.edu.ucmooc.browser.jsinterface.FetchShareInfo;
import com.netease.edu.ucmooc.browser.jsinterface.model.ShareInfo;
import com.netease.framework.fragment.BaseFragment;

import java.util.HashMap;
import java.util.Map;

/**
 * A web page (by url, or rich text) whose script calls the app over the JS bridge object
 * "jsBridge": jsBridge.postMessage(functionName, body).
 */
public class AnnouncementFragment extends BaseFragment implements FetchShareInfo.ShareInfoCallback {

    /**
     * Keyed by the function name a page passes to postMessage; filled once in onCreate, which runs
     * before onCreateView exposes the bridge to any page.
     */
    private final Map<String, JsBridgeHandler> handlers = new HashMap<String, JsBridgeHandler>();
    /**
     * Script-interface calls come in on a WebView thread; this Handler moves their work to the
     * main thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private WebView webView;
    private FetchShareInfo fetchShareInfo;
    private ShareInfo shareInfo;

    public static AnnouncementFragment newInstance(Bundle b) {
        AnnouncementFragment fragment = new AnnouncementFragment();
        fragment.setArguments(b);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handlers.put("openCourseDetails", new JsOpenCourseDetails());
        handlers.put("share", new JsShare());
        handlers.put("viewImages", new JsViewImages());
        handlers.put("openLoginView", new JsOpenLoginView());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        webView = new WebView(getActivity());
        webView.getSettings().setJavaScriptEnabled(true);
        String backgroundColor = args.getString("key_background_color");
        // An empty or missing colour leaves the WebView default; a non-empty one must be a form
        // that Color.parseColor accepts, such as "#ffffff", or parseColor throws.
        if (!TextUtils.isEmpty(backgroundColor)) {
            webView.setBackgroundColor(Color.parseColor(backgroundColor));
        }
        final boolean resetTitle = args.getBoolean("key_need_reset_title", false);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The activity title follows the page title only when the arguments ask for it,
                // the fragment is still attached, and the page has a non-empty title.
                if (resetTitle && getActivity() != null && !TextUtils.isEmpty(view.getTitle())) {
                    getActivity().setTitle(view.getTitle());
                }
            }
        });
        webView.addJavascriptInterface(new JsBridge(), "jsBridge");
        fetchShareInfo = new FetchShareInfo(this);
        // The fetcher is kept in a field because requestShare later builds its script call from
        // it.
        webView.addJavascriptInterface(fetchShareInfo, fetchShareInfo.getObjectName());

        String url = args.getString("key_url");
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            // Rich text is loaded with no base URL, so relative links in it have nothing to
            // resolve against.
            webView.loadDataWithBaseURL(null, args.getString("key_rich_text"), "text/html", "utf-8", null);
        }
        return webView;
    }

    public boolean canGoBack() {
        return webView != null && webView.canGoBack();
    }

    public void goBack() {
        // Assumes onCreateView has run; canGoBack returns false before that, so calling this only
        // after canGoBack returns true avoids a null webView.
        webView.goBack();
    }

    /** Asks the page for its share data; the browser's share dialog opens when it answers. */
    public void requestShare() {
        if (webView != null) {
            // Runs a script built by the fetcher inside the page; the page's answer comes back
            // through onShareInfo.
            webView.loadUrl(fetchShareInfo.buidJsString());
        }
    }

    public ShareInfo getShareInfo() {
        return shareInfo;
    }

    @Override
    public void onShareInfo(final ShareInfo info) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // The info is stored before share is called, so getShareInfo already returns it by
                // the time share runs.
                shareInfo = info;
                if (getActivity() instanceof ActivityBrowser) {
                    ((ActivityBrowser) getActivity()).share();
                }
            }
        });
    }

    public class JsBridge {
        /** A call of a function the app doesn't know is ignored. */
        @JavascriptInterface
        public void postMessage(final String name, String body) {
            // Only the body goes into the message; the function name only picks the handler.
            final BridgeMessage message = new BridgeMessage();
            message.body = body;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    JsBridgeHandler handler = handlers.get(name);
                    // Checked on the main thread when the task runs, since the fragment may have
                    // left its activity between the page call and this post.
                    if (handler != null && getActivity() != null) {
                        handler.handle(getActivity(), message, null);
                    }
                }
            });
        }
    }
}
