/*
 * Reads the page's window.appShareData as a ShareInfo and passes it to the supplied callback. It
 * is registered under the name fetchShareInfo, which the script from buidJsString calls back into.
 */
package com.netease.edu.ucmooc.browser.jsinterface;

import com.netease.edu.ucmooc.browser.jsinterface.model.ShareInfo;

public class FetchShareInfo extends JsInterface<ShareInfo> {

    private String objTag = null;
    private ShareInfoCallback mCallback;

    public FetchShareInfo(ShareInfoCallback callback) {
        super("window.appShareData");
        objTag = System.currentTimeMillis() + "";
        mCallback = callback;
    }

    @Override
    public String getObjectName() {
        return "fetchShareInfo";
    }

    @Override
    protected void onCallback(ShareInfo t) {
        // A null callback simply drops the result.
        if (mCallback != null) {
            mCallback.onShareInfo(t);
        }
    }

    public interface ShareInfoCallback {
        void onShareInfo(ShareInfo shareInfo);
    }
}
