/*
 * Shows one course card with an image, name, school, learner count, an optional scholarship tag
 * and term tag, and a coloured term status line. Callers fill it through the setters.
 * setStatusText works out the status from the card's term start and end times and the current
 * clock, then updateTermStatus applies the text, colour and icon. adjustCourseNameLayout reads
 * measured sizes, so it gives useful results only after the name view has been measured and the
 * term tag's visibility has been set.
 */
package com.netease.edu.ucmooc.category.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

public class CourseCardCategory extends RelativeLayout {

    /** 学期状态值 */
    private static final int STATUS_FINISHED = 0;
    /**
     * Status codes chosen by setStatusText and matched in updateTermStatus.
     */
    private static final int STATUS_ONGOING = 10;
    private static final int STATUS_UN_STARTED = 20;

    /** 开课时间待定时的开始时间 */
    private static final long UNDETERMINED_START_TIME = 32503651201000L;

    private ImageView courseImage;

    private TextView scholarshipTag;

    private View termInfoPanel;

    private TextView courseName;

    private TextView schoolName;

    private TextView learnerCount;

    private TextView termStatus;

    private TextView termTag;

    public CourseCardCategory(Context context) {
        super(context);

        initViews();
    }

    public CourseCardCategory(Context context, AttributeSet attrs) {
        super(context, attrs);

        initViews();
    }

    public CourseCardCategory(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initViews();
    }

    private void initViews() {
        // The name, school, count, status and tag views are looked up inside termInfoPanel, so the
        // layout must nest them there.
        inflate(getContext(), R.layout.item_category_horizontal_term_card, this);

        courseImage = (ImageView) findViewById(R.id.course_image);

        scholarshipTag = (TextView) findViewById(R.id.scholarship_tag);

        termInfoPanel = findViewById(R.id.term_info_panel);

        termTag = (TextView) termInfoPanel.findViewById(R.id.term_tag);

        courseName = (TextView) termInfoPanel.findViewById(R.id.course_name);

        schoolName = (TextView) termInfoPanel.findViewById(R.id.school_name);

        learnerCount = (TextView) termInfoPanel.findViewById(R.id.learner_count);

        termStatus = (TextView) termInfoPanel.findViewById(R.id.term_status);

        // Both tags start hidden; the setters below reveal them.
        scholarshipTag.setVisibility(View.GONE);
        termTag.setVisibility(View.GONE);
    }

    public void setCourseName(String name) {
        courseName.setText(name);
    }

    public void setSchoolName(String name) {
        schoolName.setText(name);
    }

    public void setCourseImage(String url) {
        // A null or empty URL skips loading, so the image view keeps whatever it showed before.
        if (!TextUtils.isEmpty(url)) {
            ImageLoader.getInstance().displayImage(url, courseImage);
        }
    }

    /**
     * Appending to an empty string turns the count into its decimal text, e.g. 1200 becomes
     * "1200".
     */
    public void setLearnerCount(int count) {
        learnerCount.setText(count + "");
    }

    public void setScholarshipTagVisibility(boolean visible) {
        scholarshipTag.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The text is set even when the tag is hidden, so a later visibility change needs no new text.
     */
    public void setTermTag(String tag, boolean visible) {
        termTag.setVisibility(visible ? View.VISIBLE : View.GONE);
        termTag.setText(tag);
    }

    /**
     * Estimates the name's line count as the text's pixel width divided by the view's width minus
     * padding, rounded up. For example, 300 px of text in a 200 px view with 10 px padding on each
     * side gives ceil(300 / 180) = 2. Before measurement the width is 0, and the division gives
     * infinity, or NaN for empty text; the int cast turns these into a very large count or 0.
     */
    public void adjustCourseNameLayout() {
        Paint p = new Paint();
        p.setTextSize(courseName.getTextSize());
        int courseNameLine =
                (int) Math.ceil(p.measureText(courseName.getText().toString())
                        / (courseName.getMeasuredWidth() - courseName.getPaddingLeft() - courseName
                                .getPaddingRight()));
        LinearLayout.LayoutParams termInfoParams = (LinearLayout.LayoutParams) termInfoPanel.getLayoutParams();
        RelativeLayout.LayoutParams learnerCountParams = (RelativeLayout.LayoutParams) learnerCount
                .getLayoutParams();
        // One line with no visible tag makes the panel fill the card height and puts the learner
        // count at the bottom. Otherwise the panel wraps its content and the count follows the
        // school name. Passing 0 to addRule removes that rule, so each branch undoes the other.
        if (courseNameLine <= 1 && (termTag.getVisibility() != VISIBLE)) {
            termInfoParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            learnerCountParams.addRule(RelativeLayout.BELOW, 0);
            learnerCountParams.addRule(ALIGN_PARENT_BOTTOM);
        } else {
            termInfoParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            learnerCountParams.addRule(RelativeLayout.BELOW, R.id.school_name);
            learnerCountParams.addRule(ALIGN_PARENT_BOTTOM, 0);
        }
        // Setting the params back requests a new layout, so the rule and height changes take
        // effect.
        learnerCount.setLayoutParams(learnerCountParams);
        termInfoPanel.setLayoutParams(termInfoParams);
    }

    @SuppressWarnings("deprecation")
    private void updateTermStatus(int status, String statusText) {
        // A status other than the three codes changes nothing and leaves the previous text, colour
        // and icon in place.
        switch (status) {
        case STATUS_UN_STARTED:
            termStatus.setText(statusText);
            termStatus.setTextColor(getResources().getColor(R.color.color_ff9302));
            termStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_time_orange, 0, 0, 0);
            break;
        case STATUS_ONGOING:
            termStatus.setText(statusText);
            termStatus.setTextColor(getResources().getColor(R.color.color_main_green));
            termStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_time_green, 0, 0, 0);
            break;
        case STATUS_FINISHED:
            termStatus.setText(statusText);
            termStatus.setTextColor(getResources().getColor(R.color.color_999999));
            termStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_time_gray, 0, 0, 0);
            break;
        }
    }

    public void setStatusText(MocCourseCardDto data) {
        // Without a term panel both times are 0. That is not the sentinel, and the clock is not
        // below 0, so the card falls through to the plain finished text.
        long startTime = data.getTermPanel() != null ? data.getTermPanel().getStartTime() : 0L;
        long enrollEndTime = data.getTermPanel() != null ? data.getTermPanel().getEndTime() : 0L;
        long curTime = System.currentTimeMillis();
        String statusText;
        // The sentinel start time is checked before the clock comparisons, so such a term shows as
        // not started with the undetermined text.
        if (startTime == UNDETERMINED_START_TIME) {
            statusText = getContext().getString(R.string.category_course_status_undeterminded);
            updateTermStatus(STATUS_UN_STARTED, statusText);

        } else if (curTime < startTime) {
            // Formats the start date as year-month-day in the device's default time zone.
            Date date = new Date(startTime);
            java.util.GregorianCalendar ca = new java.util.GregorianCalendar();
            ca.setTime(date);
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINESE);
            String dateFormat = format.format(ca.getTime());
            statusText = getContext().getString(R.string.category_course_status_upcoming, dateFormat);
            updateTermStatus(STATUS_UN_STARTED, statusText);

        } else if (curTime < enrollEndTime) {
            // Counts the current week of the term, rounded up. Ten days after the start gives
            // ceil(10 / 7) = 2, and exactly at the start gives 0.
            int weekCount = (int) Math.ceil((curTime - startTime) / (7 * 24 * 60 * 60 * 1000.0));
            statusText = getContext().getString(R.string.category_course_status_learning, weekCount);
            updateTermStatus(STATUS_ONGOING, statusText);

        } else {
            if (data.getTermPanel() != null) {
                // 结课后的可见状态
                switch (data.getTermPanel().getCloseVisableStatus()) {
                case 0:
                    statusText = getContext().getString(R.string.category_course_status_finished_all_open);
                    updateTermStatus(STATUS_FINISHED, statusText);
                    break;
                case 1:
                case 2:
                    statusText = getContext().getString(R.string.category_course_status_finished);
                    updateTermStatus(STATUS_FINISHED, statusText);
                    break;
                }

            } else {
                statusText = getContext().getString(R.string.category_course_status_finished);
                updateTermStatus(STATUS_FINISHED, statusText);
            }
        }
    }

}
