/*
 * Binds one MocCourseCardDto to a large course card: cover image, name, a line with lecturer and
 * school, and a NEW tag for recently published courses. Tapping opens the course detail page with
 * its intro shown and logs a recommended-course click with position 1.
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
import com.netease.edu.ucmooc.model.card.MocCourseCardDto;

import java.util.Map;

/**
 * 首页推荐 大尺寸的课程卡片
 */

public class RecommendCourseBigCard extends RelativeLayout {

    private ImageView coverView;
    private TextView newTagView;
    private TextView nameView;
    private TextView infoView;

    public RecommendCourseBigCard(Context context) {
        super(context);
        initViews();
    }

    public RecommendCourseBigCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecommendCourseBigCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_recommend_course_big_card, this);

        coverView = (ImageView) findViewById(R.id.recommend_course_img);
        newTagView = (TextView) findViewById(R.id.recommend_course_new_tag);

        nameView = (TextView) findViewById(R.id.recommend_course_name);
        infoView = (TextView) findViewById(R.id.recommend_course_info);
    }

    public void bind(final MocCourseCardDto course) {
        if (course != null) {

            ImageLoader.getInstance().displayImage(course.getImgUrl(), coverView, ImageLoader.getInstance().getDefaultOptions());
            nameView.setText(course.getName());
            // The lecturer and school names are joined with one space.
            infoView.setText(course.getCurTermLectorName() + " " + course.getSchoolName());

            // 最近31天内上新的课程 显示NEW标签
            long now = System.currentTimeMillis();
            // 31 * 24 * 60 * 60 gives 2,678,400 as an int, and the 1000l factor makes the final
            // product a long, 2,678,400,000 ms. As an int that product would overflow. The
            // difference must be positive, so a publish time equal to or after now hides the tag.
            if (now - course.getFirstPublishTime() > 0
                    && now - course.getFirstPublishTime() < 31 * 24 * 60 * 60 * 1000l) {
                newTagView.setVisibility(View.VISIBLE);
            } else {
                newTagView.setVisibility(View.GONE);
            }

            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityCourseDetail.start(getContext(),
                            new ActivityCourseDetail.BundleParam(course.getId(), 0L).setMustShowIntro(true));

                    Map values = ActionLogger.createParams();
                    // This card always logs position 1, while RecommendCourseCard logs its index
                    // plus 2 under the same event name.
                    values.put("序号", "1");
                    ActionLogger.log(10, "推荐课程点击",
                            course.getName(), values);
                }
            });
        }
    }
}
