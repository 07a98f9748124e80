/*
 * Shows a scrolling banner of RecommendGallery items in a ScrollGallery, with a
 * HomeBannerIndicator found by id once inflation finishes. setData copies the items into one list
 * that the inner BannerAdapter reads directly. bindAdapter then builds a fresh adapter, moves the
 * gallery to the adapter's start row and sizes the indicator. With two or more items the adapter
 * reports Integer.MAX_VALUE rows, so scrolling has no practical end, and getRealPosition folds
 * each raw row back to an item index. onItemSelected uses that index to move the indicator and
 * record the position.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.util.MeasureSpecHelper;
import com.netease.edu.ucmooc.model.RecommendGallery;
import com.netease.framework.log.Logger;
import com.netease.framework.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

public class HomeBannerView extends RelativeLayout implements AdapterView.OnItemSelectedListener,
        ViewSwitcher.ViewFactory {

    private ScrollGallery gallery;
    private HomeBannerIndicator indicator;
    private DisplayImageOptions displayOptions;
    /**
     * Owned by this view and handed by reference to each BannerAdapter, so clearing or refilling
     * it in setData changes what the adapter shows.
     */
    private ArrayList<RecommendGallery> galleries;
    private BannerAdapter adapter;
    private Context context;
    private boolean autoScroll;
    /**
     * An item index into galleries, not a raw gallery row; it is reset to 0 on every bind and
     * updated in onItemSelected.
     */
    private int position = 0;//当前位置

    public HomeBannerView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    public HomeBannerView(Context context) {
        this(context, null);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initView(Context context) {
        this.context = context;
        galleries = new ArrayList<RecommendGallery>();
        // Each image shows default_home_banner while loading, for an empty URL and on failure.
        // Images are cached on disk but not in memory, and loading starts after a 50 ms delay.
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_home_banner)
        .showImageForEmptyUri(R.drawable.default_home_banner).showImageOnFail(R.drawable.default_home_banner)
        .resetViewBeforeLoading(false)
        .delayBeforeLoading(50)
        .cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).build();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Views are only looked up here, so a setData call made before inflation finishes just
        // stores the items; nothing binds them until setData runs again.
        gallery = (ScrollGallery) findViewById(R.id.banner_gallery);
        indicator = (HomeBannerIndicator) findViewById(R.id.banner_indicator);
        indicator.setGap(6);
    }

    private void bindAdapter() {
        adapter = new BannerAdapter(context);
        adapter.setGalleries(galleries);
        gallery.setAdapter(adapter);
        gallery.setOnItemSelectedListener(this);
        // Auto scroll and the indicator are on only with at least two items, and this overrides
        // any earlier setAutoScroll call.
        if (getCount() > 1) {
            gallery.setAutoScroll(true);
        } else {
            gallery.setAutoScroll(false);
        }
        // Starting in the middle of the huge virtual range leaves room to scroll both ways;
        // getRealPosition maps this start row to item 0.
        gallery.setSelection(adapter.getStartPosition());
        if (getCount() <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }
        indicator.setCount(adapter.getRealCount());
        position = 0;
    }
    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        gallery.setOnItemClickListener(listener);
    }

    public int getCount() {
        return galleries.size();
    }
    public int getPosition() {
        return position;
    }


    public void setPosition(int position) {
        // Without an adapter the value is used as a raw gallery row. With one, it is offset from
        // the start row, so 2 selects the row that shows item 2.
        gallery.setSelection(adapter == null ? position : adapter.getStartPosition() + position);
    }

    /**
     * A null list leaves the banner empty, and binding is skipped until the gallery view exists.
     */
    public void setData(List<RecommendGallery> mRecommendLists) {
        if (galleries.size() != 0) {
            galleries.clear();
        }
        if(mRecommendLists != null){
            galleries.addAll(mRecommendLists);
        }
        if(gallery != null){
            bindAdapter();
        }
    }

    public void setIndicatorVisibility(boolean visible){
        if(visible){
            indicator.setVisibility(View.VISIBLE);
        }else{
            indicator.setVisibility(View.GONE);
        }
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position,
            long id) {
        // An empty list must stop here, because getRealPosition divides by the item count.
        if (galleries == null || galleries.size() <= 0) {
            return;
        }
        int realPosition = adapter.getRealPosition(position);
        // This local hides the ScrollGallery field of the same name for the rest of the method.
        RecommendGallery gallery = galleries.get(realPosition);
        indicator.setCurrentItem(realPosition);
        this.position = realPosition;
        switch (gallery.type) {
            default:
                break;
        }
    }

    /**
     * The autoScroll field is not read by bindAdapter, so the next setData sets auto scroll from
     * the item count instead.
     */
    public void setAutoScroll(boolean autoScroll){
        this.autoScroll = autoScroll;
        if(gallery != null){
            gallery.setAutoScroll(this.autoScroll);
        }
    }
    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Maps an effectively endless run of rows onto the items in galleries, so the gallery can
     * cycle through them in either direction.
     */
    public class BannerAdapter extends BaseAdapter {

        private ArrayList<RecommendGallery> galleries = new ArrayList<RecommendGallery>();

        LayoutInflater inflater;
        Context context;

        @Override
        public Object getItem(int position) {
            return getGallery(position);
        }

        public BannerAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        /**
         * Keeps the given list itself, so later changes made through HomeBannerView.setData show
         * up here.
         */
        public void setGalleries(ArrayList<RecommendGallery> galleries) {
            this.galleries = galleries;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled row keeps its old contents, so every view below is set or hidden on each
            // call.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_banner, parent,
                        false);
            }
            RecommendGallery gallery = getGallery(position);

            ImageView image = (ImageView) ViewHolder.get(convertView,
                    R.id.recommend_image);
            TextView title = (TextView) ViewHolder.get(convertView,
                    R.id.recommend_title);
            TextView content = (TextView) ViewHolder.get(convertView,
                    R.id.recommend_subtitle);

            ImageLoader.getInstance().displayImage(gallery.photoUrl,
                    image, displayOptions);
            if (!TextUtils.isEmpty(gallery.title)) {
                title.setText(gallery.title);
                // A color string that fails to parse is only logged, and the text color the row
                // already had stays in place.
                try {
                    title.setTextColor(Color.parseColor(gallery.titleColor));
                } catch (Exception e) {
                    Logger.error("HomeBannerView", e.getMessage());
                }
                title.setVisibility(View.VISIBLE);
            } else {
                title.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(gallery.content)) {
                content.setText(gallery.content);
                try {
                    content.setTextColor(Color.parseColor(gallery.contentColor));
                } catch (Exception e) {
                    Logger.error("HomeBannerView", e.getMessage());
                }
                content.setVisibility(View.VISIBLE);
            } else {
                content.setVisibility(View.GONE);
            }
            return convertView;
        }

        @Override
        public int getCount() {
            // With two or more items the row count is Integer.MAX_VALUE; with one or none it
            // equals the real count, so a single banner does not repeat.
            return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
        }

        public RecommendGallery getGallery(int position) {
            return galleries.get(getRealPosition(position));
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Rows are counted from the start row, which is item 0. With 3 items, start + 4 gives 4 %
         * 3 = 1. Start - 1 gives -1, which is raised by 3 to 2.
         */
        public int getRealPosition(int position) {
            int realPosition = position - getStartPosition();
            while (realPosition < 0) {
                realPosition += getRealCount();
            }
            return realPosition % getRealCount();
        }

        /**
         * Half of getCount minus getCount modulo the item count. With 3 items, 2147483647 / 2 =
         * 1073741823 and 2147483647 % 3 = 1, so the start row is 1073741822. With one item it is 1
         * / 2 - 0 = 0.
         */
        public int getStartPosition() {
            return getRealCount() == 0 ? 0 : (getCount() / 2)
                    - (getCount() % getRealCount());
        }

        public int getRealCount() {
            return galleries.size();
        }
    }

    @Override
    public View makeView() {
        TextView t = new TextView(context);
        t.setTextColor(Color.WHITE);
        return t;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpecHelper rewrites the incoming specs using 2f. If measuring with the rewritten
        // specs throws, the error is logged and the original specs are measured instead.
        MeasureSpecHelper sizePair = new MeasureSpecHelper(2f);
        sizePair.measure(widthMeasureSpec, heightMeasureSpec);
        try{
            super.onMeasure(sizePair.getWidthMeasureSpec(), sizePair.getHeightMeasureSpec());
        }catch (Exception e){
            Logger.error("HomeBannerView", e.getMessage());
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
