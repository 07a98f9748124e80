/*
 * Shows a horizontal strip of at most ten RecommendPostCard items. setPosts wraps the list in a
 * PostCardAdapter and sets it on the inherited recyclerView. The adapter's binding method then
 * fills each card and adjusts its right margin.
 */
package com.netease.edu.ucmooc.recommend.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.recommend.model.RecommendPostVo;
import com.netease.framework.util.Util;

import java.util.List;

public class RecommendPostHorizontalScrollView extends HorizontalCardScrollView {
    public RecommendPostHorizontalScrollView(Context context) {
        super(context);
    }

    public RecommendPostHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecommendPostHorizontalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Declared as an inner class rather than a static one, so it can call the enclosing view's
     * getContext when converting dp.
     */
    private class PostCardAdapter extends com.b.a.a.a.a_2<RecommendPostVo, com.b.a.a.a.b_2>{

        PostCardAdapter(List<RecommendPostVo> data) {
            super(R.layout.item_recommend_post_horizontal_scroll, data);
        }

        @Override
        protected void a(com.b.a.a.a.b_2 helper, RecommendPostVo item) {
            if(helper != null && item != null){
                RecommendPostCard postCard = (RecommendPostCard)helper.c(R.id.post_card);
                // The value from helper.e() is passed as pos, which selects the card's background
                // color.
                postCard.bindData(item , helper.e());
                // Item views live in a RecyclerView, so their layout params are
                // RecyclerView.LayoutParams and carry margins.
                RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams)helper.B().getLayoutParams();

                // only the last card gets a right margin
                if(helper.e() == a() - 1){
                    layoutParams.rightMargin = Util.dpToPx(getContext() , 10);
                } else{
                    // Resetting to 0 matters because RecyclerView reuses item views, and a reused
                    // view could still carry the 10 dp margin.
                    layoutParams.rightMargin = 0;
                }

                // Re-applies the params so the margin change takes effect in layout.
                helper.B().setLayoutParams(layoutParams);
            }
        }
    }

    /**
     * Null leaves the current adapter in place. Example: 15 posts show only the first 10 through a
     * subList view, and every call installs a fresh adapter.
     */
    public void setPosts(List<RecommendPostVo> posts){
        if(posts != null) {

            List<RecommendPostVo> displayList;
            if (posts.size() > 10) {
                displayList = posts.subList(0, 10);
            } else {
                displayList = posts;
            }

            PostCardAdapter adapter = new PostCardAdapter(displayList);
            recyclerView.setAdapter(adapter);
        }
    }

}
