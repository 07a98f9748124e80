/*
 * Shows a full-screen pager of feature pages and, on the last page, swaps the page indicator for
 * an enter button. initViews builds the page list, gives it to the pager adapter and then sizes
 * the indicator from the adapter's count, so pages must be added to the list before the adapter
 * and indicator are set up. Tapping the enter button opens the main activity on tab 0 and closes
 * this screen.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.adapter.NewFeaturePagerAdapter;
import com.netease.edu.ucmooc.widget.CustomViewPager;
import com.netease.edu.ucmooc.widget.NewFeatureIndicator;

import java.util.ArrayList;
import java.util.List;

public class ActivityNewFeature extends BaseActivity {

    private CustomViewPager viewPager;
    private NewFeatureIndicator indicator;
    private NewFeaturePagerAdapter adapter;

    /**
     * Pages handed to the adapter; initViews adds one page, so the count is 1 and the enter button
     * shows from the start.
     */
    private List<View> views = new ArrayList<View>();
    private View enterButton;

    public static void start(Context context) {
        Intent intent = new Intent(context, ActivityNewFeature.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar for this window, applied before the content view is set.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_new_feature);
        initViews();
    }

    private void initViews() {
        viewPager = (CustomViewPager) findViewById(R.id.view_pager);
        indicator = (NewFeatureIndicator) findViewById(R.id.indicator);
        enterButton = findViewById(R.id.enter_btn);

        // Inflated without a parent; the pager receives it only through the views list.
        View view = inflater.inflate(R.layout.view_new_feature_one, null, false);
        views.add(view);
        adapter = new NewFeaturePagerAdapter(views);
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // the enter button replaces the indicator on the last page
                if (position < adapter.getCount() - 1) {
                    indicator.setVisibility(View.VISIBLE);
                    enterButton.setVisibility(View.GONE);
                } else {
                    indicator.setVisibility(View.GONE);
                    enterButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The count is read once here, after the adapter is built, so the indicator would not
        // count pages added to views later.
        indicator.setCount(adapter.getCount());

        enterButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tab 0 is requested, and finish removes this screen so going back from the main
                // activity does not return here.
                ActivityMain.startWithTab(ActivityNewFeature.this, 0);
                finish();
            }
        });

        // Starting state: at adapter.getCount() of 1 or less only the enter button shows. Otherwise the
        // indicator shows until the page callback above switches them.
        if (adapter.getCount() <= 1) {
            indicator.setVisibility(View.GONE);
            enterButton.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.VISIBLE);
            enterButton.setVisibility(View.GONE);
        }
    }
}
