/*
 * Horizontal course card. The constructor inflates a layout into itself and caches its child
 * views, and setters then fill in the image, name, school, status, progress, score and tags. The
 * SPOC icon and the scholarship tag exclude each other, so call order matters: the tag is hidden
 * by setSpocCourse(true) and cannot be shown while the icon is visible. setDisableStyle dims the
 * main views and greys the background.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.framework.util.DisplayUtil;

/**
 * 标准课程卡片,横板
 */
public class CourseCardHorizontal extends LinearLayout {
    private View contentView;
    private ImageView courseImage;
    private ImageView spocIcon;
    private TextView scholarshipTag;
    private TextView courseName;
    private TextView schoolName;
    private TextView courseStatus;
    private ProgressBar learnProgress;
    private TextView courseScore;
    /**
     * Tracks the style currently applied, so setDisableStyle can skip a call that would change
     * nothing.
     */
    private boolean disabled = false ;

    public CourseCardHorizontal(Context context) {
        super(context);
        initViews(context);
    }

    public CourseCardHorizontal(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // attachToRoot is true, so the layout's views become children of this LinearLayout and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.course_card_horizonal, this, true);
        contentView = findViewById(R.id.content_view);
        courseImage = (ImageView) findViewById(R.id.course_image);
        spocIcon = (ImageView) findViewById(R.id.spoc_icon);
        scholarshipTag = (TextView) findViewById(R.id.scholarship_tag);
        courseName = (TextView) findViewById(R.id.course_name);
        schoolName = (TextView) findViewById(R.id.school_name);
        courseStatus = (TextView) findViewById(R.id.course_status);
        learnProgress = (ProgressBar) findViewById(R.id.progress_learning);
        courseScore = (TextView) findViewById(R.id.course_score);

        // Both tags start hidden and appear only when the setters ask for them.
        spocIcon.setVisibility(GONE);
        scholarshipTag.setVisibility(GONE);
    }

    // 设置课程状态
    public void setStatusByType(int type, String statusStr){
        // Type 0 shows the text in grey with no progress bar. Type 10 shows it in green with the
        // progress bar. Type 20 shows it in orange with no bar. Any other type leaves the text,
        // colour and visibility unchanged.
        switch (type){
            case 0:
                courseStatus.setText(statusStr);
                courseStatus.setTextColor(getResources().getColor(R.color.color_666666));
                setViewCourseStatusVisibility(View.VISIBLE);
                setLearnProgressVisibility(View.GONE);
                break ;
            case 10:
                courseStatus.setText(statusStr);
                courseStatus.setTextColor(getResources().getColor(R.color.color_main_green));
                setViewCourseStatusVisibility(View.VISIBLE);
                setLearnProgressVisibility(View.VISIBLE);
                break ;
            case 20:
                courseStatus.setText(statusStr);
                courseStatus.setTextColor(getResources().getColor(R.color.color_ff9302));
                setViewCourseStatusVisibility(View.VISIBLE);
                setLearnProgressVisibility(View.GONE);
                break ;
            default:
                break ;
        }
    }

    //spoc课程显示spoc图标，并隐藏奖学金标签
    public void setSpocCourse(boolean spocCourse) {
        // Turning SPOC off hides only the icon. A scholarship tag hidden earlier stays hidden
        // until setScholarshipTagVisible(true) is called again.
        spocIcon.setVisibility(spocCourse ? VISIBLE : GONE);
        if(spocCourse){
            setScholarshipTagVisible(false);
        }
    }

    public void setScholarshipTagVisible(boolean visible){
        //显示spoc图标时不显示奖学金标签
        if (spocIcon.getVisibility() != View.VISIBLE) {
            scholarshipTag.setVisibility(visible ? VISIBLE : GONE);
        }

    }

    public void setCourseName(String courseName) {
        setCourseNameWithDownload(courseName, false);
    }

    /**
     * With the icon, "下载 " is put in front and an IconSpan replaces its first two characters. The
     * space is left as a gap. For "数学" the text becomes "下载 数学", with the span over positions 0 to
     * 2.
     */
    public void setCourseNameWithDownload(String courseName, boolean isShowDownloadIcon){

        if(isShowDownloadIcon){
            courseName = "下载 " + courseName;
        }
        SpannableString spanCourseName = new SpannableString(courseName == null ? "" : courseName);
        if (!isShowDownloadIcon) {
            courseName = courseName == null ? "" : courseName;
            this.courseName.setText(courseName);
        }else{

            Drawable d = getResources().getDrawable(R.drawable.ico_study_downloadtag);
            // A Drawable with no bounds has zero size, so the intrinsic size is set before the
            // span uses it.
            d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            IconSpan span = new IconSpan(d);
            spanCourseName.setSpan(span, 0, "下载".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            this.courseName.setText(spanCourseName);
        }
    }

    public void setCourseImage(String url) {
        // An empty or null URL leaves whatever image the view already shows.
        if(!TextUtils.isEmpty(url)){
            ImageLoader.getInstance().displayImage(url, courseImage);
        }
    }

    public void setSchoolName(String schoolName) {
        schoolName = schoolName == null ? "" : schoolName;
        this.schoolName.setText(schoolName);
    }

    public void setCourseStatus(String courseStatus) {
        courseStatus = courseStatus == null ? "" : courseStatus;
        this.courseStatus.setText(courseStatus);
    }

    public void setViewCourseStatusVisibility(int visibility) {
        this.courseStatus.setVisibility(visibility);
    }

    /**
     * The cases are checked in order: undetermined start, not yet started, running, ended. Each
     * comparison reads the clock on its own.
     */
    public void updateCourseStatus(long startTime, long endTime, int courseStatus) {
        this.courseStatus.setVisibility(View.VISIBLE);
        // 开课时间待定的课程以此时间作为开课时间
        if (startTime == 32503651201000L) {
            this.courseStatus.setText("开课时间待定");
            this.courseStatus.setTextColor(getContext().getResources().getColor(R.color.color_main_green));
        } else if (startTime >= System.currentTimeMillis()) {
            // A start time in the future shows a date such as "2-3" followed by "开课", in orange.
            this.courseStatus.setText(DisplayUtil.formatTime(startTime, "yyyy-M-d") + "开课");
            this.courseStatus.setTextColor(getContext().getResources().getColor(R.color.color_ff9302));
        } else if (endTime >= System.currentTimeMillis()) {
            // Elapsed and total durations are both measured from startTime: DisplayUtil.millisToWeeks
            // gives the week reached and DisplayUtil.toWeeks the term's length.
            long stdTime = System.currentTimeMillis();
            // The string resource is filled with the elapsed weeks and then the total weeks of the
            // term.
            this.courseStatus.setText(String.format(getContext().getResources().getString(R.string.course_progress),
                    DisplayUtil.millisToWeeks(stdTime - startTime),
                    DisplayUtil.toWeeks(endTime - startTime)));
            this.courseStatus.setTextColor(getContext().getResources().getColor(R.color.color_main_green));
        } else {
            // Code 0 shows that the course has ended but its content can still be viewed. Codes 1
            // and 2 show plain "ended". Any other code keeps the earlier text, but still gets the
            // grey colour.
            switch (courseStatus) {
                case 0:
                    this.courseStatus.setText("已结束，可查看内容");
                    break;
                case 1:
                    this.courseStatus.setText("已结束");
                    break;
                case 2:
                    this.courseStatus.setText("已结束");
                    break;
                default:
                    break;
            }
            this.courseStatus.setTextColor(getContext().getResources().getColor(R.color.color_666666));
        }
    }

    public void setLearnProgress(int progress) {
        // Setting a value always makes the bar visible, even after setStatusByType hid it.
        learnProgress.setVisibility(View.VISIBLE);
        learnProgress.setProgress(progress);
    }

    public void setLearnProgressVisibility(int visibility) {
        this.learnProgress.setVisibility(visibility);
    }

    public void setScore(String score) {
        score = (score == null) ? "" : score;
        // The score view is shown even for a null or empty score; clearScore is what hides it.
        courseScore.setVisibility(VISIBLE);
        courseScore.setText(score);
    }

    public void clearScore() {
        courseScore.setText("");
        courseScore.setVisibility(GONE);
    }

    public void setDisableStyle(boolean disable) {
        // Repeated calls with the same value return early, and the first call with false does
        // nothing because the card starts enabled.
        if (disabled == disable) {
            return;
        }
        this.disabled = disable;
        float alpha = 1f;
        int backGroundColor = Color.WHITE;
        // Disabled means 0.4 alpha on a grey background; enabled means full alpha on white. The
        // SPOC icon, progress bar and score are not dimmed.
        if (disabled) {
            alpha = 0.4f;
            backGroundColor = Color.parseColor("#eaeaea");
        }
        scholarshipTag.setAlpha(alpha);
        courseImage.setAlpha(alpha);
        courseName.setAlpha(alpha);
        courseStatus.setAlpha(alpha);
        schoolName.setAlpha(alpha);

        contentView.setBackgroundColor(backGroundColor);
    }

    public boolean isDisabled() {
        return disabled;
    }

    /**
     * LayoutParams here is LinearLayout.LayoutParams, and the setter below accepts only that type.
     */
    public LayoutParams getContentLayoutParams() {
        return (LayoutParams) contentView.getLayoutParams();
    }

    public void setContentLayoutParams(LayoutParams layoutParams) {
        contentView.setLayoutParams(layoutParams);
    }
}
