/*
 * Hosts a web page inside AnnouncementFragment, using a URL, rich text, title, background color
 * and optional share data passed as intent extras. The title bar share button asks the fragment
 * for a share, and share() builds the share dialog from the fragment's ShareInfo, or from the
 * share bundle when the fragment has none. The Back key steps back through the page history before
 * closing the screen. trackPending is set on each new intent and cleared by the first onResume, so
 * the open source is logged once per launch.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.netease.edu.session.WebSession;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.browser.jsinterface.model.ShareInfo;
import com.netease.edu.ucmooc.event.BusEvent;
import com.netease.edu.ucmooc.fragment.AnnouncementFragment;
import com.netease.edu.ucmooc.result.ActivityResultDispatcher;
import com.netease.edu.ucmooc.share.dialog.ShareDialogBuilder;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.framework.activity.BridgeHost;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class ActivityBrowser extends BaseActivity implements View.OnClickListener, BridgeHost {
	/**
	 * Closed in onDestroy if set. Nothing here assigns it.
	 */
	private WebSession session;
	private String url ="";
	private String title = "";
	private String richText ="";
    private String backgroundColor = null;
	private boolean hasRefreshButton = false;
	private Bundle shareBundle = null;
	// 登录后要打开的页面
	private String returnUrl = null;

	// 是否上传数据采集
	private boolean trackPending = false;
    // 来自哪里
    private int openFrom = 0;

	private AnnouncementFragment webFragment;

	public static void start(Context context, Bundle b) {
		Intent intent = new Intent(context, ActivityBrowser.class);
		intent.putExtras(b);
		context.startActivity(intent);
	}

	@Override
	public boolean isActive() {
		return isActive;
	}

	@Override
	public boolean isTitleBarVisible() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set here and in onNewIntent so that trackOpenSource in onResume logs one event per
		// opening, not one per resume.
		trackPending = true;
		url = getIntent().getStringExtra("key_url");
		title = getIntent().getStringExtra("key_title");
		richText = getIntent().getStringExtra("key_rich_text");
		hasRefreshButton = getIntent().getBooleanExtra("key_has_refresh_btn",
				false);
		shareBundle = getIntent().getBundleExtra("key_share_bundle");
        backgroundColor = getIntent().getStringExtra("key_background_color");
        openFrom = getIntent().getIntExtra("key_open_from", 0);
        setContentView(R.layout.activity_browser);

		initTitleBar();

		Bundle b = new Bundle();
		b.putString("key_url", url);
        b.putString("key_rich_text", richText);
		// Tells the fragment it may set the title when none was passed in.
		b.putBoolean("key_need_reset_title", TextUtils.isEmpty(title) ? true : false);
        b.putString("key_background_color", backgroundColor);
		// Reuses a fragment the manager already holds, for example after the activity is
		// recreated, and creates one only when none exists, so the page is not added twice.
		webFragment = (AnnouncementFragment) getSupportFragmentManager()
				.findFragmentById(R.id.fragment_webview_context);
		if (null == webFragment) {
			webFragment = AnnouncementFragment.newInstance(b);
			getSupportFragmentManager().beginTransaction()
					.add(R.id.fragment_webview_context,
							webFragment).commit();
		}
	}

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openFrom = intent.getIntExtra("key_open_from", 0);
        trackPending = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        trackOpenSource();
    }

	/**
	 * The share icon appears only when a share bundle was passed. The title then gets 60 dp of
	 * right padding to leave room for the icon.
	 */
	private void initTitleBar() {
		ImageView iv;
		iv = (ImageView) titleBar.findViewById(R.id.titlebar_share);
		if(shareBundle == null) {
			iv.setVisibility(View.GONE);
		} else {
			iv.setVisibility(View.VISIBLE);
			iv.setOnClickListener(this);
			titleBar.findViewById(R.id.titlebar_title).setPadding(0, 0, DisplayUtil.dip2px(this, 60.0F), 0);
		}

		if(! DisplayUtil.isEmpty(title)) {
			setTitle(title);
		}
	}

    /**
     * Prefers the fragment's ShareInfo and falls back to the page title when its title or weibo
     * description is empty. Without ShareInfo it uses the share bundle, and with neither it
     * returns without showing a dialog.
     */
    public void share() {
        ShareInfo shareInfo = null;

        if (webFragment != null) {
            shareInfo = webFragment.getShareInfo();
        }

		Bitmap shareBitmap = null;
        Bitmap sinaBitmap;
		String sharePic = "";
		String shareTitle = "";
		String shareWeiboPic = "";
		String shareDesc = "";
		String shareDescription = "";
		String shareUrl = "";
		if (shareInfo != null) {
            sharePic = shareInfo.getPic();
            shareBitmap = shareInfo.getCommonBitmap();
            shareWeiboPic = shareInfo.getWeiboPic();
            sinaBitmap = shareInfo.getSinaBitmap();

            shareTitle = TextUtils.isEmpty(shareInfo.getTitle()) ? getTitle().toString() : shareInfo.getTitle();
            shareUrl = shareInfo.getUrl();
            shareDesc = TextUtils.isEmpty(shareInfo.getWeiboDesc()) ? getTitle().toString() : shareInfo.getWeiboDesc();
            shareDescription = shareInfo.getDescription();
        } else {
            if (shareBundle == null)
                return;
            String imageLocalUrl = shareBundle.getString("key_image_ur");
                try {
                    // Builds a 160 × 160 thumbnail URL from the bundle's image. If encoding fails,
                    // shareWeiboPic stays empty and is also used as sharePic.
                    shareWeiboPic = CommonUtils.getThumbnailUrl(imageLocalUrl
                            , null, 160, 160);
                } catch (UnsupportedEncodingException e) {
                    Logger.error(ActivityBrowser.class.getSimpleName(), e.getMessage());
                }
            shareTitle = getTitle().toString();
            shareDesc = shareTitle;
            sharePic = shareWeiboPic;
            shareDescription = "";
            sinaBitmap = null;
            shareUrl = DisplayUtil.normalizeUrl(shareBundle.getString("key_share_url"));

            try {
                // Decodes the image only if the image loader's disk cache already holds it. Any
                // failure is logged and leaves shareBitmap null.
                shareBitmap = BitmapFactory.decodeFile(ImageLoader.getInstance().getDiskCache().get(imageLocalUrl).getAbsolutePath());
            } catch (Exception e) {
                Logger.error(ActivityBrowser.class.getSimpleName(), e.getMessage());
            }

			Logger.debug(ActivityBrowser.class.getSimpleName(), "toShare");
        }

        new ShareDialogBuilder(shareTitle, sharePic,
                shareBitmap, 0L, 0)
                .setUrl(shareUrl)
                .setDescription(shareDescription)
                .setWeiboPic(shareWeiboPic)
                .setSinaBitmap(sinaBitmap)
                .setWeiboDesc(shareDesc)
                .setWeixinShareType(8)
                .build().show(getSupportFragmentManager(), "ActivityBrowser");

	}

	public void setReturnUrl(String returnUrl) {
		this.returnUrl = returnUrl;
	}

	@Override
	public void onEventMainThread(BusEvent event) {
		super.onEventMainThread(event);
		// Loads the saved return URL into the fragment's WebView on event type 256, then clears it
		// so later events of that type don't reload it.
		if (event.type == 256 && !TextUtils.isEmpty(returnUrl)) {
			((WebView) webFragment.getView()).loadUrl(returnUrl);
			returnUrl = null;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 32973 is passed on to the dispatcher.
		if (requestCode == 32973) {
			ActivityResultDispatcher.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.titlebar_share:
			if (webFragment != null) {
				webFragment.requestShare();
			}
			break;
		default:
			break;
		}
	}

	@Override
	public boolean onKeyDown(int arg0, KeyEvent arg1) {
		boolean flag = false;
		// Back moves the page back while it has history. Any other key, or Back on the first page,
		// goes to the default handling.
		if ((arg0 == KeyEvent.KEYCODE_BACK) && (webFragment != null)
				&& (webFragment.canGoBack())) {
			webFragment.goBack();
			flag = true;
		} else {
			flag = super.onKeyDown(arg0, arg1);
		}
		return flag;
	}

	@Override
	public void finish() {
		// Empties the window's decor view before finishing, which detaches the web view from the
		// window.
		ViewGroup view = (ViewGroup) getWindow().getDecorView();
		view.removeAllViews();

		super.finish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (session != null) {
			session.close();
		}
	}

    /**
     * Logs at most once per pending flag. openFrom values other than 1 and 2 only clear the flag.
     */
    private void trackOpenSource() {
        if (trackPending) {
            trackPending = false;
            // opened from a push message
            if (openFrom == 1) {
                Analytics.onEvent(5,
                        "\u67e5\u770b\u6d88\u606f\u63a8\u9001",
                        "\u8fd0\u8425\u6d88\u606f");
            // opened by another app
            } else if (openFrom == 2) {
                // The app-launch event also carries the URL that was opened.
                Map<String, String> map = new HashMap<String, String>();
                map.put("url", url);
                Analytics.onEvent(24,
                        "APP\u5524\u8d77",
                        "\u5185\u5d4c\u6d4f\u89c8\u5668", map);
            }
        }
    }
}
