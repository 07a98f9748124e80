/*
 * Binds one MocCourseCardDto to a course card in the horizontal recommended list: cover, name,
 * school, a term progress line, and a NEW tag for courses published in the last 31 days. bind
 * takes the card's index and uses it only for the click log. updateProgress turns the term's start
 * and end times into one of four texts, each with its own color, checked against the current
 * clock.
 */
package com.netease.edu.ucmooc.recommend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.util.ActionLogger;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;
import com.netease.framework.util.CommonUtil;

import java.util.Map;

/**
 * 横向滑动的推荐课程卡片
 */

public class RecommendCourseCard extends RelativeLayout {

    private ImageView coverView;
    private View newTagView;
    private TextView nameView;
    private TextView progressView;
    private TextView schoolView;


    public RecommendCourseCard(Context context) {
        super(context);
        initViews();
    }

    public RecommendCourseCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecommendCourseCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Attaching to this puts the layout's views inside the card, so the findViewById calls
        // below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.view_recommend_course_card, this, true);
        setBackgroundResource(R.drawable.selector_recommend_card);

        newTagView = findViewById(R.id.recommend_course_new_tag);
        coverView = (ImageView) findViewById(R.id.course_image);
        nameView = (TextView) findViewById(R.id.course_name);
        progressView = (TextView) findViewById(R.id.course_progress);
        schoolView = (TextView) findViewById(R.id.school_name);
    }

    public void bind(final MocCourseCardDto course, final int index) {
        if (course != null) {

            ImageLoader.getInstance().displayImage(course.getImgUrl(), coverView, ImageLoader.getInstance().getDefaultOptions());
            nameView.setText(course.getName());
            schoolView.setText(course.getSchoolName());

            // Without a term panel, the progress text is cleared, so a reused card shows no other course's.
            if (course.getTermPanel() != null) {
                updateProgress(course.getTermPanel().getStartTime(), course.getTermPanel().getEndTime());
            } else {
                progressView.setText("");
            }

            // 最近31天内上新的课程 显示NEW标签
            long now = System.currentTimeMillis();
            // This is the same 31-day window as the big card, 2,678,400,000 ms computed as a long
            // because of the 1000l factor; a publish time in the future hides the tag.
            if (now - course.getFirstPublishTime() > 0
                    && now - course.getFirstPublishTime() < 31 * 24 * 60 * 60 * 1000l) {
                newTagView.setVisibility(View.VISIBLE);
            } else {
                newTagView.setVisibility(View.GONE);
            }

            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCourseDetail.start(getContext(), new ActivityCourseDetail.BundleParam(course.getId(), 0L)
                            .setMustShowIntro(true));

                    Map values = ActionLogger.createParams();
                    // Logged positions start at 2, so index 0 logs "2"; the big card and the live
                    // card log position 1.
                    values.put("序号", (index + 2) + "");
                    ActionLogger.log(10, "推荐课程点击",
                            course.getName(), values);
                }
            });

        }
    }

    /**
     * The checks run in order: the fixed start value first, then a start at or after now, then
     * whether the term has ended. A start equal to the current time counts as not yet begun, and
     * an end equal to now still counts as running.
     */
    private void updateProgress(long startTime, long endTime) {
        // 该开课时间值表示开课时间未定
        if (startTime == 32503651201000L) {
            progressView.setText("开课时间待定");
            progressView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
        } else if (startTime >= System.currentTimeMillis()) {
            // The start date uses the pattern year, month, day without zero padding, followed by
            // the word for starting.
            progressView.setText(CommonUtil.formatTime(startTime, "yyyy年M月d日") + "开课");
            progressView.setTextColor(getContext().getResources().getColor(R.color.color_ff7a3e));
        } else {
            if (endTime >= System.currentTimeMillis()) {
                // The string resource supplies the format, and elapsedToProgress turns the
                // milliseconds since the start into its argument.
                progressView.setText(String.format(getContext().getResources()
                                .getString(R.string.recommend_course_progress),
                        CommonUtil.elapsedToProgress(System.currentTimeMillis() - startTime)));
                progressView.setTextColor(getContext().getResources().getColor(R.color.color_main_green));
            } else {
                progressView.setText("已结束");
                progressView.setTextColor(getContext().getResources().getColor(R.color.color_999999));
            }
        }
    }

}
