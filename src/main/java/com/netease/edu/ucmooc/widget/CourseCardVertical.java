/*
 * Vertical course card. The constructor inflates a layout into itself and caches its views, and
 * setters fill them in. It uses the same rule as the horizontal card: the scholarship tag cannot
 * show while the SPOC icon does. An optional term tag limits the course name to fewer lines while
 * it is shown.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.util.ImageLoader;

/**
 * 标准课程卡片,竖版
 */
public class CourseCardVertical extends RelativeLayout {
    private ImageView courseImage;
    private ImageView spocIcon;
    private TextView scholarshipTag;
    private TextView courseName;
    private TextView schoolName;
    private TextView courseStatus;
    private TextView termTag;

    public CourseCardVertical(Context context) {
        super(context);
        initViews(context);
    }

    public CourseCardVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        // The two tags and the term tag start hidden and appear only through their setters.
        LayoutInflater.from(context).inflate(R.layout.course_card_vertical, this, true);
        courseImage = (ImageView) findViewById(R.id.course_image);
        spocIcon = (ImageView) findViewById(R.id.spoc_icon);
        scholarshipTag = (TextView) findViewById(R.id.scholarship_tag);
        courseName = (TextView) findViewById(R.id.course_name);
        schoolName = (TextView) findViewById(R.id.school_name);
        courseStatus = (TextView) findViewById(R.id.course_status);
        termTag = (TextView) findViewById(R.id.term_tag);

        spocIcon.setVisibility(GONE);
        scholarshipTag.setVisibility(GONE);
        termTag.setVisibility(GONE);
    }

    public void setCourseName(String courseName) {
        // Null is shown as empty text so the view never displays "null".
        courseName = courseName == null ? "" : courseName;
        this.courseName.setText(courseName);
    }

    //spoc课程显示spoc图标，并隐藏奖学金标签
    public void setSpocCourse(boolean spocCourse) {
        spocIcon.setVisibility(spocCourse ? VISIBLE : GONE);
        if (spocCourse) {
            setScholarshipTagVisible(false);
        }
    }

    public void setScholarshipTagVisible(boolean visible) {
        //显示spoc图标时不显示奖学金标签
        if (spocIcon.getVisibility() != View.VISIBLE) {
            scholarshipTag.setVisibility(visible ? VISIBLE : GONE);
        }
    }

    public void setTermTag(String tag, boolean visible) {
        // The tag text is set even when the tag is hidden, so a later call only needs to change
        // visibility.
        termTag.setVisibility(visible ? VISIBLE : GONE);
        termTag.setText(tag);
        if (visible) {
            // With the term tag shown, the name is limited to one line; without it, two lines are
            // allowed.
            courseName.setMaxLines(1);
        } else {
            courseName.setMaxLines(2);
        }
    }

    public void setCourseImage(String url) {
        // An empty or null URL keeps the image that is already displayed.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, courseImage);
        }
    }

    public void setSchoolName(String schoolName) {
        schoolName = schoolName == null ? "" : schoolName;
        // The school name is made visible on every call, even when the text is empty.
        this.schoolName.setVisibility(View.VISIBLE);
        this.schoolName.setText(schoolName);
    }

    public void setCourseStatus(String courseStatus) {
        courseStatus = courseStatus == null ? "" : courseStatus;
        this.courseStatus.setText(courseStatus);
    }
}
