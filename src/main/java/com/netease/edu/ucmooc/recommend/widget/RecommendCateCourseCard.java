/*
 * Fills a card with the cover, name, school and enrollment count of one category-recommended
 * course, and opens the course detail page on tap. initViews inflates the layout into the card
 * itself and keeps references to its child views. bind can be called again on the same card, and
 * each call replaces the click listener.
 */
package com.netease.edu.ucmooc.recommend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.util.ActionLogger;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.recommend.model.RecommendCategoryCourseVo;

/**
 * 分类推荐的课程卡片
 */

public class RecommendCateCourseCard extends RelativeLayout {

    private ImageView coverView;
    private TextView nameView;
    private TextView schoolView;
    private TextView learnerCountView;

    public RecommendCateCourseCard(Context context) {
        super(context);
        initViews();
    }

    public RecommendCateCourseCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecommendCateCourseCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with this as the root attaches the layout's views to the card, so the
        // findViewById calls below search them.
        inflate(getContext(), R.layout.view_recommend_cate_course_card, this);
        setBackgroundResource(R.drawable.selector_recommend_card);

        coverView = (ImageView) findViewById(R.id.course_image);
        nameView = (TextView) findViewById(R.id.course_name);
        schoolView = (TextView) findViewById(R.id.school_name);
        learnerCountView = (TextView) findViewById(R.id.learner_count);
    }

    public void bind(final RecommendCategoryCourseVo course, final String source) {
        // A null course leaves the card as the last bind left it, click listener included.
        if (course != null) {

            ImageLoader.getInstance().displayImage(course.getCoverUrl(), coverView, ImageLoader.getInstance().getDefaultOptions());
            nameView.setText(course.getCourseName());
            schoolView.setText(course.getSchoolName());
            // Appending an empty string turns the count into a String for setText.
            learnerCountView.setText(course.getEnrollCount() + "");

            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The detail page is asked to show the course intro. The logged label joins a
                    // fixed prefix with the course id, and source comes from the caller.
                    ActivityCourseDetail.start(getContext(), new ActivityCourseDetail.BundleParam(course.getCourseId(), 0L)
                            .setMustShowIntro(true));
                    ActionLogger.log(10, source, "课程点击-" + course.getCourseId());
                }
            });
        }
    }
}
