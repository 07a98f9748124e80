/*
 * Runs a full-screen, four-page animated guide in a ViewPager. initPager builds the pages in order
 * into two parallel lists, so a pager position indexes the matching GuidePage. Page changes start
 * the selected page's animation and stop the others. Unless the screen is opened in "about" mode,
 * the last page holds an optional panel offering a second app: bindApkBindPanel decides whether it
 * shows and sets its checkbox, and a tap on the page root opens the main screen, downloads that
 * app if it is still checked, and closes the guide. In "about" mode only the close button ends the
 * screen.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.adapter.GuidePagerAdapter;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.util.ApkDownloadTask;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.GuideHelper;
import com.netease.edu.study.model.app.ApkBindListPackage;
import com.netease.framework.log.Logger;
import com.netease.framework.network.NetworkMonitor;
import com.netease.framework.util.DisplayUtil;
import com.netease.framework.util.FileUtils;
import com.netease.framework.util.ScreenUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ActivityAnimGuide extends BaseActivity implements View.OnClickListener,
		CompoundButton.OnCheckedChangeListener {
	private ViewPager pager;
	private View closeButton;
	private GuidePagerAdapter pagerAdapter;

	/**
	 * True when opened from start(..., true). It shows the close button, hides the enter button
	 * and never binds the extra-app panel.
	 */
	private boolean isAbout = false;

	/**
	 * Kept index-aligned with guidePages, because each createPage method appends to both lists.
	 */
	private List<View> pageViews = new ArrayList<View>();
	private List<GuideHelper.GuidePage> guidePages = new ArrayList<GuideHelper.GuidePage>();

	/**
	 * Read once in onCreate and used by adjustPagerMargin.
	 */
	private int screenHeight = 0;

	private LinearLayout apkBindLayout;
	private CheckBox apkBindCheckBox;
	private ApkBindListPackage apkBindPackage;

	// 是否需要捆绑APk
	private boolean apkBindAvailable = true;
	// 是否选择捆绑下载
	private boolean apkBindChecked = true;
	// 捆绑模块是否已完成首次绑定
	private boolean apkBindPanelBound = false;

	public static void start(Context context, boolean isAbout) {
		Intent intent = new Intent(context, ActivityAnimGuide.class);
		intent.putExtra("key_is_about", isAbout);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		screenHeight = ScreenUtils.getScreenHeight(this);
		// Set after super.onCreate but before setContentView, so the full-screen theme applies to
		// the inflated layout.
		setTheme(android.R.style.Theme_Holo_NoActionBar_Fullscreen);
		setContentView(R.layout.activity_guide);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		isAbout = getIntent().getBooleanExtra("key_is_about", false);
		initPager();

		// Records that the guide has been shown, along with the current app version.
		AccountHelper.setShowGuide(false);
		AccountHelper.setGuideVersion(CommonUtils.getAppVersion());
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarts the current page's animation each time the screen resumes.
		GuideHelper.startAnimation(guidePages.get(pager.getCurrentItem()));
		if (!isAbout && guidePages.size() > 0) {
			// Re-runs the panel check on the last page, so the panel hides if the offered app got
			// installed or its info went away while paused.
			bindApkBindPanel(guidePages.get(guidePages.size() - 1).root);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		adjustPagerMargin();
	}

	/**
	 * Only screens shorter than 1280 px are changed, and the top margin can come out negative.
	 * Example: at a height of 1184 px and density 2, 0.6 × 1184 = 710 and 388 dp = 776 px, so the
	 * margin is −66 and the pager moves up.
	 */
	private void adjustPagerMargin() {
		if (screenHeight < 1280) {
			int margin = (int) (0.6f * screenHeight)
					- DisplayUtil.dip2px(this, 388.0F);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pager
					.getLayoutParams();
			if (lp != null) {
				lp.setMargins(0, margin, 0, 0);
				pager.setLayoutParams(lp);
			}
		}
	}

	/**
	 * The pages must be created before the adapter is built from pageViews. createPageFour also
	 * needs isAbout, which onCreate sets before this call.
	 */
	private void initPager() {
		createPageOne();
		createPageTwo();
		createPageThree();
		createPageFour();

		pager = (ViewPager) findViewById(R.id.pager);
		pagerAdapter = new GuidePagerAdapter(pageViews);
		pager.setAdapter(pagerAdapter);

		closeButton = findViewById(R.id.close_button);
		closeButton.setOnClickListener(this);
		closeButton.setVisibility(isAbout ? View.VISIBLE : View.GONE);

		pager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int index) {
				Logger.debug(ActivityAnimGuide.class.getSimpleName(), "index="
						+ index);
				// Only the selected index animates. Every other page is stopped, so at most one
				// page runs its animation.
				for (int i = 0; i < guidePages.size(); i++) {
					if (index == i) {
						GuideHelper.startAnimation(guidePages.get(i));
					} else {
						GuideHelper.stopAnimation(guidePages.get(i));
					}
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {
			}

			@Override
			public void onPageScrollStateChanged(int arg0) {
			}
		});
	}

	private GuideHelper.GuidePage createPageOne() {
		GuideHelper.GuidePage base = new GuideHelper.GuidePage();
		base.root = (ViewGroup) inflater
				.inflate(R.layout.item_guide_page_one, null);
		base.picView = base.root.findViewById(R.id.pic);
		base.textView = base.root.findViewById(R.id.text);
		base.animatedViews = new ArrayList<View>();
		base.animatedViews.add(base.root.findViewById(R.id.sun));
		guidePages.add(base);
		pageViews.add(base.root);
		return base;
	}

	private GuideHelper.GuidePage createPageTwo() {
		GuideHelper.GuidePage base = new GuideHelper.GuidePage();
		base.root = (ViewGroup) inflater
				.inflate(R.layout.item_guide_page_two, null);
		base.picView = base.root.findViewById(R.id.pic);
		base.textView = base.root.findViewById(R.id.text);
		base.animatedViews = new ArrayList<View>();
		base.animatedViews.add(base.root.findViewById(R.id.ZhongKeDa));
		base.animatedViews.add(base.root.findViewById(R.id.DongNanDaXue));
		base.animatedViews.add(base.root.findViewById(R.id.HuNanDaXue));
		base.animatedViews.add(base.root.findViewById(R.id.HaGongDa));
		base.animatedViews.add(base.root.findViewById(R.id.ZheJiangDaXue));
		base.animatedViews.add(base.root.findViewById(R.id.BeiJingDaXue));
        base.animatedViews.add(base.root.findViewById(R.id.ShangHaiJiaoDa));
        base.animatedViews.add(base.root.findViewById(R.id.WuHanDaXue));
		guidePages.add(base);
		pageViews.add(base.root);
		return base;
	}

	private GuideHelper.GuidePage createPageThree() {
		GuideHelper.GuidePage base = new GuideHelper.GuidePage();
		base.root = (ViewGroup) inflater
				.inflate(R.layout.item_guide_page_three, null);
		base.picView = base.root.findViewById(R.id.pic);
		base.textView = base.root.findViewById(R.id.text);
		base.certificateView = base.root.findViewById(R.id.certificate);
		base.animatedViews = new ArrayList<View>();
		base.animatedViews.add(base.root.findViewById(R.id.balloon));
		guidePages.add(base);
		pageViews.add(base.root);
		return base;
	}

	private GuideHelper.GuidePage createPageFour() {
		GuideHelper.GuidePage base = new GuideHelper.GuidePage();
		base.root = (ViewGroup) inflater
				.inflate(R.layout.item_guide_page_four, null);
		base.picView = base.root.findViewById(R.id.pic);
		base.textView = base.root.findViewById(R.id.text);
		base.animatedViews = new ArrayList<View>();

		base.animatedViews.add(base.root.findViewById(R.id.lines));
		base.animatedViews.add(base.root.findViewById(R.id.teacher));
		base.animatedViews.add(base.root.findViewById(R.id.video));
		base.animatedViews.add(base.root.findViewById(R.id.discusssion));
		base.animatedViews.add(base.root.findViewById(R.id.student_left));
		base.animatedViews.add(base.root.findViewById(R.id.homework));
		base.animatedViews.add(base.root.findViewById(R.id.student_middle));
		base.animatedViews.add(base.root.findViewById(R.id.time));
		base.animatedViews.add(base.root.findViewById(R.id.student_right));

		guidePages.add(base);
		pageViews.add(base.root);

		// The page root is only clickable outside "about" mode, and onClick treats that click as
		// entering the app.
		if (!isAbout) {
			base.root.setOnClickListener(this);
			// 绑定捆绑APK的相关模块
			bindApkBindPanel(base.root);
		} else {
			base.root.findViewById(R.id.enter_button).setVisibility(View.GONE);
		}
		return base;
	}

	/**
	 * Hides the panel first, and it stays hidden, with apkBindAvailable false, when no stored info
	 * exists, no entry matches the channel, or the app is already installed. Otherwise it shows
	 * the offer text and makes the panel visible. The layout listener and the initial checkbox
	 * state are applied only on the first call that gets this far, so later calls keep the user's
	 * choice.
	 */
	private void bindApkBindPanel(final View root) {
		if (root == null)
			return;

		if (apkBindLayout != null) {
			apkBindLayout.setVisibility(View.GONE);
		} else {
			// The panel view is looked up once, on the first call, and reused on later calls.
			apkBindLayout = (LinearLayout) root.findViewById(R.id.apkbind_layout);
            apkBindLayout.setVisibility(View.GONE);
		}

		apkBindPackage = AccountHelper.getObject(
				"apk_bind_info", ApkBindListPackage.class);
		if (apkBindPackage == null) {
			apkBindAvailable = false;
			return;
		}

		ApkBindListPackage.ApkBindInfo apkBindInfo = apkBindPackage.getApkBindInfoByChannel();

		if (apkBindInfo == null
				|| ScreenUtils.isAppInstalled(
						UcmoocApplication.getInstance(),
						apkBindInfo.getApkPackageName())) {
			apkBindAvailable = false;
			return;
		}

		apkBindCheckBox = (CheckBox) root.findViewById(R.id.apkbind_checkbox);
		TextView apkbindTextView = (TextView) root.findViewById(R.id.apkbind_desc);

        if (!apkBindPanelBound) {
        // Adjusts the top image when the page's bottom edge moves, for example when the window
        // resizes. A shrink from a bottom of 1920 to 1800 sets the margin to −120, and any growth
        // resets it to 0. With no change, the image moves up 40 dp if the indicator row's top
        // reaches the panel's bottom. Layouts where either bottom is 0 are skipped.
        root.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {

            int topOffset;

            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom,
                        int oldLeft, int oldTop, int oldRight, int oldBottom) {
                Logger.verbose(ActivityAnimGuide.class.getSimpleName(),
                        top + " : " + bottom + " : " + oldTop + " : " + oldBottom);
                if (oldBottom > 0 && bottom > 0) {
                    ImageView ivImage = (ImageView) root.findViewById(R.id.image);
                    if (ivImage.getLayoutParams() != null) {

                        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) ivImage.getLayoutParams();
                        if (oldBottom < bottom) {
                            lp.topMargin = 0;
                            ivImage.requestLayout();
                        }else if (oldBottom > bottom) {
                            lp.topMargin = bottom - oldBottom;
                            ivImage.requestLayout();
                        }else if (oldBottom == bottom) {
                            if (((LinearLayout)root.findViewById(R.id.indictor)).getTop() <= apkBindLayout.getBottom()) {
                                if (topOffset == 0) {
                                    // The 40 dp offset is converted to pixels once and then
                                    // reused.
                                    topOffset = DisplayUtil.dip2px(ActivityAnimGuide.this, 40.0F);
                                }

                                lp.topMargin = -topOffset;
                                ivImage.requestLayout();
                            }
                        }
                    }
                }
            }
        });
        }

		apkbindTextView.setText(apkBindInfo.getContent());

		apkBindLayout.setOnClickListener(this);
		apkBindLayout.setVisibility(View.VISIBLE);
		// Registered before the setChecked calls below, so those calls also update apkBindChecked
		// through onCheckedChanged.
		apkBindCheckBox.setOnCheckedChangeListener(this);
		if (apkBindPanelBound) {
			return;
		}
		apkBindPanelBound = true;
		// The first time, the download is pre-checked only on Wi-Fi.
		if (!NetworkMonitor.getInstance().isWifiConnected()) {
			apkBindCheckBox.setChecked(false);
			apkBindChecked = false;
		} else {
			apkBindCheckBox.setChecked(true);
			apkBindChecked = true;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.page_root:
			ActivityMain.startWithTab(this, 0);
			downloadBoundApk();
			finish();
			break;
		case R.id.close_button:
			finish();
			break;
		case R.id.apkbind_layout:
			// Tapping anywhere on the panel toggles the checkbox, which in turn updates
			// apkBindChecked.
			if (apkBindCheckBox != null)
				apkBindCheckBox.setChecked(!apkBindCheckBox.isChecked());
			break;
		}
	}

	/**
	 * Runs only when the panel was shown and left checked. The file is named after the package,
	 * for example pkg.name.apk, and the notice text carries the app name.
	 */
	private void downloadBoundApk() {
		if (apkBindAvailable && apkBindChecked) {
			if (apkBindPackage == null) return;
			downloadApk(
					apkBindPackage.getApkBindInfoByChannel()
							.getApkUrl(),
					apkBindPackage.getApkBindInfoByChannel()
							.getApkPackageName() + ".apk",
					"正在下载" + apkBindPackage.getApkBindInfoByChannel().getApkName());
		}
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			apkBindChecked = true;
		} else {
			apkBindChecked = false;
		}
	}

	public boolean downloadApk(String apkDownloadUrl, String apkFileName,
			String apkName) {
		// Returns false without downloading when the URL or file name is empty or external storage
		// is not mounted. Otherwise it targets the root of external storage.
		if (TextUtils.isEmpty(apkDownloadUrl) || TextUtils.isEmpty(apkFileName)) {
			return false;
		}

		if (!Environment.MEDIA_MOUNTED.equals(Environment
				.getExternalStorageState())) {
			return false;
		}

		File file = Environment.getExternalStorageDirectory();
		if (file != null) {
			String absolutePath = file.getAbsolutePath() + "/" + apkFileName;

			// Deletes any file already at that path before the task writes a new one there.
			FileUtils.deleteFile(absolutePath);

			// 下载
			ApkDownloadTask apkDownloadTask = new ApkDownloadTask(
					UcmoocApplication.getInstance(), absolutePath,
					apkName);
			// The download runs inside ApkDownloadTask with the URL as its only argument. The true
			// result means the task was started, not that it finished.
			apkDownloadTask.execute(new String[] { apkDownloadUrl });
			Logger.info(ActivityAnimGuide.class.getSimpleName(), "开始下载捆绑app应用 【" + apkName + "】");
			return true;
		}

		return false;
	}
}
