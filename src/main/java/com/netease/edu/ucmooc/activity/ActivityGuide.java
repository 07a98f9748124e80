/*
 * Shows a full-screen, swipeable guide of four images and leaves it either by entering the main
 * screen or by closing it. onCreate reads the "key_is_about" extra before building the pager,
 * because both the close button and the adapter's per-page setup depend on it. In about mode, only
 * the close button exits. Otherwise the last page shows the enter button and takes clicks that
 * open the main screen. Every creation also calls AppConfig.setShowGuide(false).
 */
package com.netease.edu.ucmooc.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.config.AppConfig;
import com.netease.edu.ucmooc.util.MessageUtils;

/**
 * 引导页面
 */
public class ActivityGuide extends BaseActivity implements OnClickListener {

    /**
     * One drawable per page; the adapter's page count comes from this array's length, so adding an
     * image adds a page.
     */
    private final int[] guideImages = new int[] {
            R.drawable.bg_guide_0,
            R.drawable.bg_guide_1,
            R.drawable.bg_guide_2,
            R.drawable.bg_guide_3
    };

    private final int pageCount = guideImages.length;

    private ViewPager pager;
    
    private GuidePagerAdapter pagerAdapter;
    
    private View closeButton;

    private boolean isAbout = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initEnvironment();

        initWindow();

        setTheme(android.R.style.Theme_Holo_NoActionBar_Fullscreen);

        setContentView(R.layout.activity_guide);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Read before initViews, because the close button's visibility and every page built later
        // by the adapter use this flag.
        isAbout = getIntent().getBooleanExtra("key_is_about", false);

        initViews();

        // Runs on every creation of the guide, whether or not it was opened in about mode.
        AppConfig.setShowGuide(false);
    }

    private void initEnvironment() {
        MessageUtils.init();
    }

    private void initViews() {
        pager = (ViewPager) findViewById(R.id.pager);
        pagerAdapter = new GuidePagerAdapter();
        pager.setAdapter(pagerAdapter);

        closeButton = findViewById(R.id.close_button);
        closeButton.setOnClickListener(this);
        closeButton.setVisibility(isAbout? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Opens the main screen at tab 0 and then finishes, so Back from the main screen does
            // not return to the guide.
            case R.id.page_root:
                ActivityMain.startWithTab(this, 0);
                finish();
                break;
            case R.id.close_button:
                finish();
                break;
            default:
                break;
        }
    }

    private class GuidePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key object, so an identity check
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View item = inflater.inflate(R.layout.item_guide_pager, null);

            ImageView imageView = (ImageView) item.findViewById(R.id.image);
            imageView.setImageResource(guideImages[position]);

            View button = item.findViewById(R.id.enter_button);
            // True only for the last index (3 with four images) and only outside about mode; the
            // same test decides the click listener below.
            button.setVisibility((!isAbout && position == pageCount - 1) ? View.VISIBLE : View.GONE);
            // 仅最后一页可点击进入主界面
            item.setOnClickListener((!isAbout && position == pageCount - 1) ? ActivityGuide.this : null);

            container.addView(item);

            return item;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }

}
