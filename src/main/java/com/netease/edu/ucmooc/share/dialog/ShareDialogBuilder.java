/*
 * Collects what a share shows, offers it as a four-item list dialog and carries out the chosen
 * item. The constructor and chained setters fill the fields, build() supplies the Weibo picture
 * and link defaults, and a show overload wraps this builder in a support or platform
 * DialogFragment. The fragment's onCreateDialog calls createDialog, whose click listener passes
 * the item index to share. For Weibo without a valid stored token, share registers an SsoHandler
 * with ActivityResultDispatcher so the sign-in result reaching the activity gets to it, and opens
 * ActivityWeiboShare once a valid token is stored.
 */
package com.netease.edu.ucmooc.share.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;

import com.netease.edu.ucmooc.activity.ActivityWeiboShare;
import com.netease.edu.ucmooc.result.ActivityResultDispatcher;
import com.netease.edu.ucmooc.util.ToastUtil;
import com.netease.edu.ucmooc.weibo.WeiboTokenManager;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The share dialog: WeChat friends, WeChat moments, Weibo (through ActivityWeiboShare, signing
 * in first when no valid token is kept) and copying the link.
 */
public class ShareDialogBuilder {

    /**
     * The order is what share switches on: indexes 0 and 1 go to the WeChat check, 2 to Weibo, and
     * 3 to the default branch that copies the link.
     */
    private static final String[] ITEMS = {"微信好友", "微信朋友圈", "新浪微博", "复制链接"};

    /**
     * Used both as the dialog title and as the label of the copied clip.
     */
    private final String title;
    private String description;
    /**
     * Fallback for weiboPic, copied over by build when weiboPic is empty.
     */
    private String pic;
    /**
     * The link that is copied and passed to the Weibo share screen; build turns null into "".
     */
    private String url;
    private String weiboDesc;
    private String weiboPic;
    private Bitmap bitmap;
    private Bitmap sinaBitmap;
    private final long courseId;
    private final int shareType;
    private int weixinShareType;

    /**
     * Only title, pic, bitmap and the two ids come through here. The remaining fields stay null or
     * 0 until a setter runs.
     */
    public ShareDialogBuilder(String title, String pic, Bitmap bitmap, long courseId, int shareType) {
        this.title = title;
        this.pic = pic;
        this.bitmap = bitmap;
        this.courseId = courseId;
        this.shareType = shareType;
    }

    /**
     * Each setter returns this so calls chain, e.g. new
     * ShareDialogBuilder(...).setUrl(u).setWeiboDesc(d).build().show(fm, tag).
     */
    public ShareDialogBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Replaces the constructor's picture. build copies whichever pic is set at that moment.
     */
    public ShareDialogBuilder setPic(String pic) {
        this.pic = pic;
        return this;
    }

    public ShareDialogBuilder setUrl(String url) {
        this.url = url;
        return this;
    }

    public ShareDialogBuilder setWeiboDesc(String weiboDesc) {
        this.weiboDesc = weiboDesc;
        return this;
    }

    public ShareDialogBuilder setWeiboPic(String weiboPic) {
        this.weiboPic = weiboPic;
        return this;
    }

    public ShareDialogBuilder setSinaBitmap(Bitmap sinaBitmap) {
        this.sinaBitmap = sinaBitmap;
        return this;
    }

    public ShareDialogBuilder setWeixinShareType(int weixinShareType) {
        this.weixinShareType = weixinShareType;
        return this;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so either kind of weiboPic becomes pic. A setter
     * called after build is not revisited: setPic after build leaves weiboPic on the old picture.
     */
    public ShareDialogBuilder build() {
        // Weibo gets the share's picture when it has none of its own, and no null link.
        if (TextUtils.isEmpty(weiboPic)) {
            weiboPic = pic;
        }
        if (url == null) {
            url = "";
        }
        return this;
    }

    /**
     * show does not call build, so its defaults apply only if build ran first. The dialog receives
     * this builder through a package field rather than fragment arguments, so it is lost when the
     * system recreates the fragment.
     */
    public void show(android.support.v4.app.FragmentManager fm, String tag) {
        SupportShareDialog dialog = new SupportShareDialog();
        dialog.builder = this;
        dialog.show(fm, tag);
    }

    /**
     * Same as the support overload, for the platform android.app fragments.
     */
    public void show(android.app.FragmentManager fm, String tag) {
        ShareDialog dialog = new ShareDialog();
        dialog.builder = this;
        dialog.show(fm, tag);
    }

    /**
     * Called from each fragment's onCreateDialog. The activity is captured final so the click
     * listener can hand it to share.
     */
    Dialog createDialog(final Activity activity) {
        return new AlertDialog.Builder(activity).setTitle(title)
                .setItems(ITEMS, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into ITEMS of the tapped item.
                        share(activity, which);
                    }
                }).create();
    }

    private void share(final Activity activity, int which) {
        switch (which) {
            case 0:
            case 1:
                // Both WeChat items check that the WeChat app is installed and show a toast when
                // it is not.
                if (!WXAPIFactory.createWXAPI(activity, "YOUR_WEIXIN_APP_ID", true).isWXAppInstalled()) {
                    ToastUtil.show("未安装微信");
                }
                break;
            case 2:
                // A stored token that is still valid goes straight to the share screen. The break
                // sits inside the if, so the sign-in below runs only without one.
                if (WeiboTokenManager.readAccessToken(activity).isSessionValid()) {
                    ActivityWeiboShare.start(activity, weiboDesc, url, weiboPic);
                    break;
                }
                SsoHandler ssoHandler = new SsoHandler(activity,
                        new AuthInfo(activity, "YOUR_WEIBO_APP_KEY", "http://www.redirect.example/", "all"));
                // Registered before sign-in starts so the activity's result can reach this handler
                // through ActivityResultDispatcher, which clears it after one dispatch.
                ActivityResultDispatcher.setSsoHandler(ssoHandler);
                // The listener is handed to ssoHandler.b.
                ssoHandler.b(new WeiboAuthListener() {
                    @Override
                    public void onComplete(Bundle values) {
                        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
                        // Only a valid token is stored and leads to the share screen; an invalid
                        // one ends with nothing shown.
                        if (token.isSessionValid()) {
                            WeiboTokenManager.writeAccessToken(activity, token);
                            ActivityWeiboShare.start(activity, weiboDesc, url, weiboPic);
                        }
                    }

                    @Override
                    public void onWeiboException(WeiboException e) {
                        ToastUtil.show("授权出现问题，请重新执行授权操作");
                    }

                    @Override
                    public void onCancel() {
                    }
                });
                break;
            default:
                // Default covers item 3 and any other index. The clip's text is the link, which is
                // "" when build ran on a null url.
                ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
                ToastUtil.show("链接已复制");
                break;
        }
    }

    /**
     * Support-library host for createDialog. show sets its builder just before showing it.
     */
    public static class SupportShareDialog extends android.support.v4.app.DialogFragment {
        ShareDialogBuilder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the system, the builder is gone, so the dialog is dropped.
            if (builder == null) {
                // Turning off showsDialog first keeps the fragment from building a dialog out of
                // the missing builder before it is dismissed.
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return builder.createDialog(getActivity());
        }
    }

    /**
     * Platform android.app counterpart of SupportShareDialog, reached through the other show
     * overload.
     */
    public static class ShareDialog extends android.app.DialogFragment {
        ShareDialogBuilder builder;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Recreated by the system, the builder is gone, so the dialog is dropped.
            if (builder == null) {
                setShowsDialog(false);
                dismissAllowingStateLoss();
            }
        }

        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return builder.createDialog(getActivity());
        }
    }
}
