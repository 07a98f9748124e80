/*
 * Builds a floating course-detail title bar: an inflated bar with back, share and download
 * buttons, a course-name label and a new-download badge, followed by a one-pixel divider. The
 * owner picks one of two looks. applyWhiteStyle gives a transparent bar with circled white icons
 * and no title. applyBlackStyle gives a white bar with black icons and the title shown. Both
 * rewrite the same button layout params in place, so either may be called repeatedly to switch
 * back and forth. One click listener is shared by the three buttons and tells them apart by view
 * id; the badge depends on the download button's visibility, so set that first.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.framework.util.DisplayUtil;

public class CourseDetailFloatView extends LinearLayout {

    private ImageView btnBack;

    private ImageView btnShare;

    private ImageView btnDownload;

    private TextView newDownloadFlag;

    /**
     * Kept alongside being attached to the back panel, share and download buttons.
     */
    private View.OnClickListener clickListener;

    private RelativeLayout btnBackPanel;

    private View titleBar;

    private TextView titleBarCourseName;

    /**
     * Starts true, becomes true again after applyWhiteStyle and false after applyBlackStyle.
     */
    private boolean transparentMode = true;

    private View divider;


    public CourseDetailFloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public CourseDetailFloatView(Context context) {
        super(context);
        initViews(context);
    }

    private void initViews(Context context) {
        // Inflated without a parent, so the root's layout_ attributes from XML are ignored;
        // addView then gives it default LinearLayout params, which setTopBarHeight later edits.
        titleBar = this.inflate(context, R.layout.view_course_detail_titlebar, null);
        addView(titleBar);
        initDivider( context);
        // These lookups must follow addView so that findViewById on this view reaches the inflated
        // bar's children; the back image is looked up inside its panel.
        btnBackPanel = (RelativeLayout) findViewById(R.id.btn_back_panel);
        btnBack = (ImageView) btnBackPanel.findViewById(R.id.btn_back);
        btnShare = (ImageView) findViewById(R.id.btn_share);
        btnDownload = (ImageView) findViewById(R.id.btn_download);

        titleBarCourseName = (TextView) findViewById(R.id.title_bar_coursename);
        newDownloadFlag = (TextView) findViewById(R.id.new_download_flag);

        // Being clickable makes the bar consume touches on its empty areas instead of letting them
        // fall through to views underneath.
        this.setClickable(true);
    }

    private void initDivider(Context context){
        divider = new View(context);
        divider.setBackgroundColor(context.getResources().getColor(R.color.color_d3d4d5));
        // Width -1 is MATCH_PARENT and height is 1 pixel; added after the bar and hidden until
        // shown elsewhere.
        addView(divider, -1, 1);
        divider.setVisibility(View.GONE);
    }

    /**
     * Does not call super, so the container itself gets no listener; because back is registered on
     * its panel, the listener sees the id btn_back_panel rather than btn_back.
     */
    @Override
    public void setOnClickListener(OnClickListener listener) {
        this.clickListener = listener;
        btnBackPanel.setOnClickListener(clickListener);
        btnShare.setOnClickListener(clickListener);
        btnDownload.setOnClickListener(clickListener);
    }

    public void applyWhiteStyle() {

        transparentMode = true;

        // The cast requires each button's parent in the inflated layout to be a RelativeLayout;
        // the same holds in applyBlackStyle.
        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) btnBack.getLayoutParams();
        leftParams.leftMargin = DisplayUtil.dpToPx(getContext(), 12.0F);
        leftParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        leftParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        btnBack.setLayoutParams(leftParams);
        btnBack.setImageResource(R.drawable.ico_back_white);
        btnBack.setBackgroundResource(R.drawable.ico_circle_bg);
        btnBackPanel.setBackgroundResource(R.color.color_transparent);

        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) btnShare.getLayoutParams();
        rightParams.rightMargin = DisplayUtil.dpToPx(getContext(), 12.0F);
        rightParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        btnShare.setLayoutParams(rightParams);
        btnShare.setImageResource(R.drawable.ico_share_white);
        btnShare.setBackgroundResource(R.drawable.ico_circle_bg);

        RelativeLayout.LayoutParams rightParams2 = (RelativeLayout.LayoutParams) btnDownload.getLayoutParams();
        rightParams2.rightMargin = DisplayUtil.dpToPx(getContext(), 12.0F);
        rightParams2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        rightParams2.width = ViewGroup.LayoutParams.WRAP_CONTENT;

        btnDownload.setLayoutParams(rightParams2);
        btnDownload.setImageResource(R.drawable.ico_course_header_download_white);
        btnDownload.setBackgroundResource(R.drawable.ico_circle_bg);


        titleBarCourseName.setVisibility(View.GONE);
        titleBar.setBackgroundColor(getResources().getColor(R.color.color_transparent));

    }

    /**
     * Gives each button a fixed 49 by 47 dp touch area with zero side margin; the selector sits on
     * the back panel while the back image itself is transparent, so the pressed state covers the
     * whole panel.
     */
    public void applyBlackStyle() {

        transparentMode = false;

        RelativeLayout.LayoutParams leftParams = (RelativeLayout.LayoutParams) btnBack.getLayoutParams();
        leftParams.leftMargin = 0;
        leftParams.height = DisplayUtil.dpToPx(getContext(), 47.0F);
        leftParams.width = DisplayUtil.dpToPx(getContext(), 49.0F);

        btnBack.setLayoutParams(leftParams);
        btnBack.setImageResource(R.drawable.ico_back_black);
        btnBackPanel.setBackgroundResource(R.drawable.titlebar_btn_bg_selector);
        btnBack.setBackgroundResource(R.color.color_transparent);

        RelativeLayout.LayoutParams rightParams = (RelativeLayout.LayoutParams) btnShare.getLayoutParams();
        rightParams.rightMargin = 0;
        rightParams.height = DisplayUtil.dpToPx(getContext(), 47.0F);
        rightParams.width = DisplayUtil.dpToPx(getContext(), 49.0F);

        btnShare.setLayoutParams(rightParams);
        btnShare.setImageResource(R.drawable.ico_share_black);
        btnShare.setBackgroundResource(R.drawable.titlebar_btn_bg_selector);


        RelativeLayout.LayoutParams rightParams2 = (RelativeLayout.LayoutParams) btnDownload.getLayoutParams();
        rightParams2.rightMargin = 0;
        rightParams2.height = DisplayUtil.dpToPx(getContext(), 47.0F);
        rightParams2.width = DisplayUtil.dpToPx(getContext(), 49.0F);

        btnDownload.setLayoutParams(rightParams2);
        btnDownload.setImageResource(R.drawable.ico_course_header_download_black);
        btnDownload.setBackgroundResource(R.drawable.titlebar_btn_bg_selector);

        titleBarCourseName.setVisibility(View.VISIBLE);
        titleBar.setBackgroundResource(R.color.color_ffffff);

    }

    /**
     * Height is in pixels; when the bar has no params yet, new MATCH_PARENT-wide params are
     * created, otherwise only the height is changed.
     */
    public void setTopBarHeight(int topBarHeight) {

        LayoutParams actionBarParams = (LayoutParams)titleBar.getLayoutParams();
        if (actionBarParams == null) {
            actionBarParams = new LayoutParams(LayoutParams.MATCH_PARENT, topBarHeight);
        } else {
            actionBarParams.height = topBarHeight;
        }
        titleBar.setLayoutParams(actionBarParams);
    }

    public void setTitleBarCourseNameVisible(int visible) {
        titleBarCourseName.setVisibility(visible);
    }

    public void setTitleText(String title) {
        titleBarCourseName.setText(title);
    }

    public void setDownLoadBtnVisible(int visible) {
        btnDownload.setVisibility(visible);
    }

    public void setShareBtnVisible(int visible) {
        btnShare.setVisibility(visible);
    }

    public void setBackBtnBgImage(int imgResId) {
        btnBack.setBackgroundResource(imgResId);
    }

    /**
     * Applies to this whole float view, not to the inner titleBar, whose background the two style
     * methods set separately.
     */
    public void setTitleBarBg(int colorResId) {
        setBackgroundResource(colorResId);
    }

    public void setDownloadFlagCount(int count) {
        // The badge appears only for a positive count while the download button is visible: 5
        // shows "5", 150 shows "99+", and 0 or a hidden button hides the badge.
        if (count > 0 && btnDownload.getVisibility() == VISIBLE) {
            newDownloadFlag.setVisibility(VISIBLE);
            if (count > 99) {
                newDownloadFlag.setText("99+");
            } else {
                newDownloadFlag.setText(String.valueOf(count));
            }
        } else {
            newDownloadFlag.setVisibility(GONE);
        }
    }
}
