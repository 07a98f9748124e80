/*
 * Shows topic images in a horizontally scrolling RecyclerView and reports taps to a listener.
 * initView sets up the list, its decoration and shared image options. setData builds a new
 * TopicAdapter over the given list and installs it. The adapter loads each image, sets edge
 * margins and attaches the click handler.
 */
package com.netease.edu.ucmooc.category.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.category.model.request.TopicPackage;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.framework.util.DisplayUtil;

import java.util.List;

public class HorizontalRecyclerBanner extends LinearLayout {

    private DisplayImageOptions displayOptions;

    private RecyclerView recyclerView;

    private TopicClickListener topicClickListener;

    public HorizontalRecyclerBanner(Context context) {
        super(context);
        initView(context);
    }

    public HorizontalRecyclerBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public HorizontalRecyclerBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The adapter's superclass gets the item layout and the list; each bind goes through the
     * overridden a method.
     */
    class TopicAdapter extends com.b.a.a.a.a_2<TopicPackage.Topic, com.b.a.a.a.b_2> {

        TopicAdapter(List<TopicPackage.Topic> list) {
            super(R.layout.item_hori_scroll_recyclerview, list);
        }

        @Override
        protected void a(final com.b.a.a.a.b_2 helper, final TopicPackage.Topic item) {

            // The view from helper.A() is cast to ImageView and its params to
            // RecyclerView.LayoutParams, so the item layout has to match both.
            ImageView imageView = (ImageView) helper.A();

            ImageLoader.getInstance().displayImage(item.getImageUrl(), imageView, displayOptions);

            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) imageView.getLayoutParams();
            // 首尾两项留出边距
            if (helper.e() == 0) {
                // Each branch sets both margins, because reused views would otherwise keep margins
                // from an earlier bind. When a() - 1 is also 0, the first branch wins and only the
                // 15 dp left margin is set.
                lp.leftMargin = DisplayUtil.dpToPx(getContext(), 15.0F);
                lp.rightMargin = 0;
            } else if (helper.e() == (a() - 1)) {
                lp.leftMargin = 0;
                lp.rightMargin = DisplayUtil.dpToPx(getContext(), 15.0F);
            } else {
                lp.leftMargin = 0;
                lp.rightMargin = 0;
            }
            imageView.setLayoutParams(lp);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is read at tap time, so one set after setData still receives
                    // taps.
                    if (topicClickListener != null) {
                        topicClickListener.onTopicClick(item, helper.e());
                    }
                }
            });

        }

    }

    private void initView(Context context) {
        inflate(context, R.layout.view_horizontal_scroll_banner, this);

        recyclerView = (RecyclerView) findViewById(R.id.horizontal_recycler_view);

        // 0: 水平方向
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
        recyclerView.addItemDecoration(new CourseItemDecoration(getContext(), 0));

        // Loading, empty-URL and failed images all show the same grey colour. Loading waits 50 ms,
        // and images are cached on disk but not in memory.
        displayOptions =
                new DisplayImageOptions.Builder().showImageOnLoading(R.color.color_d3d3d3).showImageForEmptyUri(R.color.color_d3d3d3)
                        .showImageOnFail(R.color.color_d3d3d3).delayBeforeLoading(50).cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).build();

    }

    public interface TopicClickListener {
        void onTopicClick(TopicPackage.Topic topic, int position);
    }

    public void setData(List<TopicPackage.Topic> topics) {
        // Each call builds a fresh adapter and replaces the previous one.
        TopicAdapter adapter = new TopicAdapter(topics);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);
        adapter.e();
    }

    public void setOnTopicClickListener(TopicClickListener listener) {
        topicClickListener = listener;
    }
}
