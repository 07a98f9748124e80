/*
 * A course card for the learner's own course list. It inflates its layout, builds image loading
 * options, and offers setters that switch between a progress row and a status row, show a download
 * badge, and dim the card. setProgress and setLearnStatusView both write the status text and the
 * two containers, so whichever runs last decides which container is visible. The expired and
 * offline states also dim the card through applyGrayAlpha, and only setGray(false) brings full
 * opacity back.
 */
package com.netease.edu.study.widget.coursecard;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.edu.study.res.R;
import com.netease.edu.ucmooc.widget.AspectRatioImageView;
import com.netease.framework.util.DisplayUtil;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class CourseCardWidgetMyCourse extends CourseCardWidgetBase {
    private ImageView downloadIcon;
    private TextView learningProgressView;
    private LinearLayout learnProgressContainer;
    private LinearLayout yoocProgressContainer;
    private TextView learnStatusView;
    private TextView yoocScoreView;
    private TextView yktLeftDayView;

    public CourseCardWidgetMyCourse(Context context) {
        super(context);
    }

    public CourseCardWidgetMyCourse(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Inflates the card layout into this view and caches its children. The image options cache
     * decoded images on disk and in memory and wait 50 ms before loading. They show the default
     * image while loading, on failure and for an empty URI.
     */
    @Override
    protected void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.item_course_card_my_course, this, true);
        courseImage = (AspectRatioImageView) findViewById(R.id.course_image);
        downloadIcon = (ImageView) findViewById(R.id.course_download_icon);
        titleView = (TextView) findViewById(R.id.course_title);
        learnProgressContainer = (LinearLayout) findViewById(R.id.learn_progress_container);
        learningProgressView = (TextView) findViewById(R.id.progress_learning);
        yoocProgressContainer = (LinearLayout) findViewById(R.id.yooc_learn_progress_container);
        learnStatusView = (TextView) findViewById(R.id.course_learn_status);
        yoocScoreView = (TextView) findViewById(R.id.yooc_course_score);
        yktLeftDayView = (TextView) findViewById(R.id.ykt_course_left_day);

        imageOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .delayBeforeLoading(50)
                .cacheOnDisk(true)
                .cacheInMemory(true)
                .showImageOnLoading(R.drawable.default_img)
                .showImageOnFail(R.drawable.default_img)
                .showImageForEmptyUri(R.drawable.default_img).build();
    }

    /**
     * The progress and score views are hidden first, so a null or empty value leaves both hidden
     * and touches neither container. A value containing a slash, such as "3/10", is shown as text
     * in the learn progress container, with a green clock icon 4 dp to its left. Any other
     * non-empty value is not displayed at all: it switches to the other container and shows the
     * course-complete string in gray.
     */
    void setProgress(String progress){
        yoocScoreView.setVisibility(View.GONE);
        learningProgressView.setVisibility(View.GONE);

        if (!TextUtils.isEmpty(progress)){
            if (progress.contains("/")){
                learningProgressView.setVisibility(View.VISIBLE);
                learningProgressView.setText(progress);
                // dpToPx turns the 4 dp gap into pixels for the screen's density.
                learningProgressView.setCompoundDrawablePadding(DisplayUtil.dpToPx(context, 4.0f));
                learningProgressView.setCompoundDrawablesWithIntrinsicBounds(context.getResources().getDrawable(R.drawable.learncenter_clock_green), null, null, null);
                learnProgressContainer.setVisibility(View.VISIBLE);
                yoocProgressContainer.setVisibility(View.GONE);
            }else{
                learnProgressContainer.setVisibility(View.GONE);
                yoocProgressContainer.setVisibility(View.VISIBLE);
                learnStatusView.setVisibility(View.VISIBLE);
                // Clears the icon, background and padding that a status set by setLearnStatusView
                // may have left on this shared view.
                learnStatusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
                learnStatusView.setBackgroundResource(0);
                learnStatusView.setPadding(0,0,0,0);
                learnStatusView.setText(R.string.course_complete);
                learnStatusView.setTextColor(context.getResources().getColor(R.color.color_777b7d));
            }
        }
    }

    /**
     * Every type gets a transparent background and zero padding. Types 2, 4 and 3 each show the
     * status container with red text (the bought-expired, free-expired and offline strings) and
     * dim the card. Any other type changes nothing more, so visibility and alpha stay as earlier
     * calls left them.
     */
    void setLearnStatusView(int type){
        learnStatusView.setBackgroundResource(R.color.color_00000000);
        learnStatusView.setPadding(0,0,0,0);
        if (type == 2){
            learnProgressContainer.setVisibility(View.GONE);
            yoocProgressContainer.setVisibility(View.VISIBLE);
            learnStatusView.setVisibility(View.VISIBLE);
            learnStatusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            learnStatusView.setTextColor(Color.parseColor("#e45050"));
            learnStatusView.setText(R.string.course_bought_expired);
            applyGrayAlpha();
        }else if(type == 4){
            learnProgressContainer.setVisibility(View.GONE);
            yoocProgressContainer.setVisibility(View.VISIBLE);
            learnStatusView.setVisibility(View.VISIBLE);
            learnStatusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            learnStatusView.setTextColor(Color.parseColor("#e45050"));
            learnStatusView.setText(R.string.course_free_expired);
            applyGrayAlpha();
        }else if(type == 3){
            learnProgressContainer.setVisibility(View.GONE);
            yoocProgressContainer.setVisibility(View.VISIBLE);
            learnStatusView.setVisibility(View.VISIBLE);
            learnStatusView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            learnStatusView.setTextColor(Color.parseColor("#e45050"));
            learnStatusView.setText(R.string.course_offline);
            applyGrayAlpha();
        }
    }

    /**
     * Type 0 hides the badge and type 2 shows the downloaded icon. Any other value, negatives
     * included, shows the downloading icon.
     */
    void setDownloadIcon(int type){
        if (type == 0){
            downloadIcon.setVisibility(View.GONE);
        }else{
            if (type == 2){
                downloadIcon.setVisibility(View.VISIBLE);
                downloadIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_downloaded));
            }else{
                downloadIcon.setVisibility(View.VISIBLE);
                downloadIcon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_downloading));
            }
        }
    }

    void setGray(boolean gray){
        if (gray == true){
            applyGrayAlpha();
        }else{
            restoreAlpha();
        }
    }

    /**
     * Sets seven views to 40% opacity: the image, the title, the download badge and every text
     * view in both status rows. The containers themselves keep their alpha.
     */
    private void applyGrayAlpha(){
        courseImage.setAlpha(0.4f);
        titleView.setAlpha(0.4f);
        downloadIcon.setAlpha(0.4f);
        learningProgressView.setAlpha(0.4f);
        yoocScoreView.setAlpha(0.4f);
        learnStatusView.setAlpha(0.4f);
        yktLeftDayView.setAlpha(0.4f);
    }

    /**
     * Undoes applyGrayAlpha for the same seven views. Both lists must match, or a view would stay
     * dimmed.
     */
    private void restoreAlpha(){
        courseImage.setAlpha(1f);
        titleView.setAlpha(1f);
        downloadIcon.setAlpha(1f);
        yoocScoreView.setAlpha(1f);
        learningProgressView.setAlpha(1f);
        learnStatusView.setAlpha(1f);
        yktLeftDayView.setAlpha(1f);
    }
}
