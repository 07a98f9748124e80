/*
 * Shows a lecturer's profile page: a header sized from the screen width, a title bar, name and job
 * text, and a grid of courses. onCreate builds a Handler whose callback belongs to this activity
 * and hands it to a CourseLectorLoader. It then sets up the views and asks the loader to load. The
 * loader is also handed to the grid's adapter, so it must exist before initViews runs. Results
 * come back as messages, and message 1 refreshes the grid; touch events go through swipeHandler
 * first when it is set.
 */
package com.netease.edu.ucmooc.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.adapter.LectorCourseAdapter;
import com.netease.edu.ucmooc.logic.CourseLectorLoader;
import com.netease.edu.ucmooc.widget.SwipeHandler;
import com.netease.edu.ucmooc.widget.TitleBar;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.framework.log.LogUtil;
import com.netease.framework.util.DisplayUtil;

/**
 * 导师介绍
 */
public class ActivityLector extends BaseActivity implements AbsListView.OnScrollListener {

    RelativeLayout headLayout;
    TitleBar titleBar;
    private TextView nameText;
    private TextView jobText;
    private TextView introText;
    GridView courseGrid;

    private CourseLectorLoader presenter;
    private LectorCourseAdapter adapter;

    SwipeHandler swipeHandler;

    /**
     * Top of the grid's first visible child, updated only when scrolling comes to rest.
     */
    int scrollTop = 0;
    boolean isTitleHidden = false;

    boolean isFirstLoad = true;

    int gridTopOffset = 0;

    SwipeHandler.OnSwipeListener swipeListener = new TouchListenerAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lector);

        // The loader posts its results through this handler, so the handler is created before the
        // loader.
        handler = new Handler(new HandlerCallback(this));
        presenter = new CourseLectorLoader(this, handler);
        initViews();
        loadData();
    }

    private void initViews() {
        headLayout = (RelativeLayout) findViewById(R.id.lector_head);
        titleBar = (TitleBar) findViewById(R.id.lector_titlebar);

        nameText = (TextView) findViewById(R.id.text_lector_name);
        jobText = (TextView) findViewById(R.id.text_lector_job);
        introText = (TextView) findViewById(R.id.text_lector_intro);
        courseGrid = (GridView) findViewById(R.id.grid_lector_courses);

        adjustHeadHeight();
        initTitleBar();
        addGridLayoutListener();
        
        nameText.setText("王老师");
        jobText.setText(getString(R.string.lector_job, "教授", "博士生导师", "北京大学"));

        adapter = new LectorCourseAdapter(this, presenter);
        courseGrid.setAdapter(adapter);
    }

    /**
     * 调整导师信息的头部高度 为屏幕宽*228/448
     */
    private void adjustHeadHeight() {
        int screenWidth = DisplayUtil.getScreenWidth(this);
        // Keeps the 448:228 ratio with integer division, e.g. a 1080-pixel-wide screen gives 1080
        // * 228 / 448 = 549 pixels.
        int headHeight = screenWidth * 228 / 448;
        LinearLayout.LayoutParams param = null;

        // Existing params are cast to LinearLayout.LayoutParams, so the header's parent must be a
        // LinearLayout; new params are built only when none are set yet.
        if (headLayout.getLayoutParams() != null) {
            param = (LinearLayout.LayoutParams) headLayout.getLayoutParams();
            param.width = screenWidth;
            param.height = headHeight;
        } else {
            param = new LinearLayout.LayoutParams(screenWidth, headHeight);
        }

        headLayout.setLayoutParams(param);

    }

    private void initTitleBar() {
        setTransparentTitleBar();
    }

    private void addGridLayoutListener() {
        // gridTopOffset starts at 0, so the listener is registered on the first call; once it
        // holds a positive value no further listener is added.
        if (gridTopOffset <= 0) {
            courseGrid.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new GridLayoutListener(this));
        }
    }

    @Override
    public void loadData() {
        presenter.loadLector();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = false;
        // When swipeHandler consumes an event, the view hierarchy never receives it; otherwise the
        // event is dispatched as usual.
        if (swipeHandler == null) {
            handled = super.dispatchTouchEvent(ev);
        } else {
            handled = swipeHandler.handleTouchEvent(ev);
            if (!handled) {
                handled = super.dispatchTouchEvent(ev);
            } else {
                return true;
            }
        }
        return handled;
    }

    @Override
    public boolean handleMessage(Message msg) {
        LogUtil.debug("ActivityLector", "handleMessage msg what = "+msg.what);
        // Only message 1 is acted on, yet every message, known or not, is reported as handled by
        // returning true.
        switch (msg.what) {
            case 1:
                adapter.notifyDataSetChanged();
                break;

            default:
                break;
        }

        return true;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            // An empty grid leaves scrollTop at its previous value.
            if (view.getChildCount() > 0) {
                scrollTop = view.getChildAt(0).getTop();
            }
        }

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
            int visibleItemCount, int totalItemCount) {
    }
    
    /**
     * Uses the back image meant for a transparent bar, hides the title text and clears the
     * background; setWhiteTitleBar reverses each of these three changes.
     */
    final void setTransparentTitleBar() {
        titleBar.setTitleBarImage(R.drawable.btn_back_course_detail_selector);
        titleBar.setTitleVisible(View.GONE);
        titleBar.setBackColor(getResources()
                .getColor(R.color.transparent));
    }
    
    /**
     * Shows a fixed title in black on a white background, with the back image meant for a white
     * bar.
     */
    final void setWhiteTitleBar() {
        titleBar.setTitleBarImage(R.drawable.btn_back_course_detail_white_selector);
        titleBar.setTitleVisible(View.VISIBLE);
        titleBar.setTitle("王老师");
        titleBar.setTitleTextColor(getResources().getColor(R.color.black));
        titleBar.setBackColor(getResources()
                .getColor(R.color.white));
    }

}
