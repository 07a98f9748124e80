/*
 * Shows the share dialog a page requests. handle parses the body into title, description, image
 * URL, share type and an optional data block, then loadShareImage fetches the image through
 * RequestManager. The dialog is built only once that bitmap arrives, so a share whose image cannot
 * load shows nothing. mapShareType turns the page's type into the value given to
 * ShareDialogBuilder.
 */
package com.netease.edu.ucmooc.browser.jsbridge;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.netease.edu.bridge.BridgeMessage;
import com.netease.edu.ucmooc.share.dialog.ShareDialogBuilder;
import com.netease.edu.ucmooc.request.common.RequestCallback;
import com.netease.edu.ucmooc.request.common.RequestManager;
import com.netease.framework.activity.BridgeHost;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;
import com.netease.framework.util.NoProguard;

public class JsShare extends JsBridgeHandler {

    /**
     * Share request as the page sends it; the constants are the page's type values, and type
     * starts as TYPE_ACTIVITY.
     */
    private class Params implements NoProguard {
        final static int TYPE_ACTIVITY = 0;
        final static int SHARE_TYPE_COURSE = 1;
        final static int SHARE_TYPE_LESSON = 2;

        class Data implements NoProguard {
            long courseId;
            long termId;
            String url;
            String weiboDesc;
        }

        String title;
        String description;
        String pic;
        Data data;
        int type = TYPE_ACTIVITY;
    }

    /**
     * Id of the latest bitmap request; each call overwrites it.
     */
    private int bitmapRequestId = 0;

    @Override
    public boolean handle(Context context, BridgeMessage message, JsBridgeRequest staticProvider) {
        super.handle(context, message, staticProvider);
        if (!DisplayUtil.isEmpty(message.body)) {
            Params params = null;
            try {
                params = mJsonMapper.fromJson(message.body, Params.class);
            } catch (Exception e) {
                Logger.error("JsShare", e.getMessage());
            }
            if (params != null) {
                loadShareImage(params);
            }
        }
        // Always true, even when the body is empty or cannot be parsed.
        return true;
    }

    private void loadShareImage(final Params params) {
        bitmapRequestId = RequestManager.getInstance().doGetBitmap(params.pic, new RequestCallback() {

            @Override
            public void onSucceed(Object result) {
                Bitmap bitmap = null;
                if (result != null && result instanceof Bitmap) {
                    bitmap = (Bitmap) result;
                }
                // The fetch is asynchronous, so the host is checked again here. The dialog is
                // shown only if the context is still an active BridgeHost, because its fragment
                // manager is needed to show it.
                if (bitmap != null && mContext instanceof BridgeHost
                        && ((BridgeHost) mContext).isActive()) {
                    String url = null;
                    long courseId = 0;
                    // Defaults apply when the data block is absent: no link, courseId 0 and the
                    // built-in Weibo text, which an empty weiboDesc also keeps.
                    String weiboDesc = "#中国大学MOOC#";
                    if (params.data != null) {
                        url = params.data.url;
                        courseId = params.data.courseId;
                        if (!TextUtils.isEmpty(params.data.weiboDesc)) {
                            weiboDesc = params.data.weiboDesc;
                        }
                    }
                    ShareDialogBuilder builder = new ShareDialogBuilder(params.title,
                            params.pic, bitmap, courseId, mapShareType(params.type));
                    builder.setDescription(params.description).setPic(params.pic)
                            .setWeiboDesc(weiboDesc).setUrl(url).build()
                            .show(((BridgeHost) mContext).getFragmentManager(), "JsShare");
                }
            }

            @Override
            public boolean onFailed(VolleyError error, boolean isCacheShow) {
                // Failures go to the base callback, and no dialog is shown.
                return super.onFailed(error, isCacheShow);
            }
        });
    }

    /**
     * Course and lesson keep their values 1 and 2; any other input, TYPE_ACTIVITY included,
     * becomes 0, so an input of 7 maps to 0.
     */
    private int mapShareType(int input) {
        switch (input) {
            case Params.SHARE_TYPE_COURSE:
                return 1;

            case Params.SHARE_TYPE_LESSON:
                return 2;

            default:
                return 0;
        }
    }
}
