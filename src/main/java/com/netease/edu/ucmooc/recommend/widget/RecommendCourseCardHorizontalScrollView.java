/*
 * Shows a list of RecommendCourseCardVo as RecommendCourseCard views inside the RecyclerView held
 * by HorizontalCardScrollView. Each setCourses call builds a new adapter over the given list.
 */
package com.netease.edu.ucmooc.recommend.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.b.a.a.a.a_2;
import com.b.a.a.a.b_2;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.recommend.model.RecommendCourseCardVo;
import com.netease.framework.util.CommonUtil;

import java.util.List;

/**
 * 首页横向滑动的推荐课程卡片
 */
public class RecommendCourseCardHorizontalScrollView extends HorizontalCardScrollView {

    public RecommendCourseCardHorizontalScrollView(Context context) {
        super(context);
    }

    public RecommendCourseCardHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendCourseCardHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCourses(List<RecommendCourseCardVo> courses) {
        CourseCardAdapter courseCardAdapter = new CourseCardAdapter(courses);
        // recyclerView comes from the parent class, and setting a new adapter makes the whole list
        // bind again.
        recyclerView.setAdapter(courseCardAdapter);
    }

    private class CourseCardAdapter extends a_2<RecommendCourseCardVo, b_2> {

        CourseCardAdapter(List<RecommendCourseCardVo> datas) {
            super(R.layout.item_recommend_course_horizontal_scroll, datas);
        }

        @Override
        protected void a(b_2 baseViewHolder, RecommendCourseCardVo item) {
            if (baseViewHolder != null && item != null) {
                RecommendCourseCard recommendCourseCard = (RecommendCourseCard) baseViewHolder
                        .c(R.id.recommend_course_card);
                // The value from e() is passed to the card as its index, and the card adds 2 to it
                // for its click log.
                recommendCourseCard.bind(item.getMocCourseCardDto(), baseViewHolder.e());

                // 最后一个卡片右侧留出间距
                RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) baseViewHolder.B().
                        getLayoutParams();
                // When e() equals a() - 1 the margin is 10 dp, otherwise 0. Setting 0 explicitly
                // removes the margin from a recycled view that got 10 dp earlier.
                if (baseViewHolder.e() == a() - 1) {
                    lp.rightMargin = CommonUtil.dpToPx(RecommendCourseCardHorizontalScrollView.this.getContext(), 10.0F);
                } else {
                    lp.rightMargin = 0;
                }
                // Setting the params back is what applies the changed margin on the next layout.
                baseViewHolder.B().setLayoutParams(lp);
            }
        }
    }
}
