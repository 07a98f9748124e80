/*
 * Shows a horizontally scrolling ad banner with a dot indicator, built from a list of
 * RecommendBannerItemVo. setData copies the list into items. Once onFinishInflate has found the
 * gallery and the indicator, refreshBanner builds a new BannerPagerAdapter over that same list,
 * turns auto scroll on only for two or more banners, and jumps to the adapter's start position.
 * The adapter reports Integer.MAX_VALUE items so the gallery can scroll without end, and
 * toRealPosition folds any gallery position back into the list. onItemSelected passes the folded
 * index to the indicator and to the position field.
 */
package com.netease.edu.ucmooc.recommend.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.recommend.model.RecommendBannerItemVo;
import com.netease.edu.ucmooc.widget.AspectRatioImageView;
import com.netease.edu.ucmooc.widget.ScrollGallery;
import com.netease.framework.util.UrlUtil;
import com.netease.framework.ui.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告banner
 *
 */

public class HomeBannerView extends RelativeLayout implements AdapterView.OnItemSelectedListener {

    private Context context;
    private ScrollGallery gallery;
    private HomeBannerIndicator indicator;

    /**
     * Every banner image uses these options: the default banner drawable while loading, for an
     * empty URL and on failure, with caching on disk but not in memory.
     */
    private DisplayImageOptions displayOptions;

    /**
     * This view owns the list, and refreshBanner hands the same list object to each new adapter,
     * so the clear and addAll in setData change what the adapter reads.
     */
    private ArrayList<RecommendBannerItemVo> items;

    /**
     * Holds an index into items for the selected banner, not a gallery position; refreshBanner
     * resets it to 0 and onItemSelected updates it.
     */
    private int position = 0;
    private BannerPagerAdapter adapter;

    public HomeBannerView(Context context) {
        this(context, null);
    }

    public HomeBannerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HomeBannerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        this.items = new ArrayList<RecommendBannerItemVo>();

        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_home_banner)
                .showImageForEmptyUri(R.drawable.default_home_banner)
                .showImageOnFail(R.drawable.default_home_banner)
                .resetViewBeforeLoading(false)
                .cacheInMemory(false)
                .cacheOnDisk(true)
                .considerExifParams(true).build();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        gallery = (ScrollGallery) findViewById(R.id.banner_gallery);

        indicator = (HomeBannerIndicator) findViewById(R.id.banner_indicator);
        // This gap of 6 replaces the gap of 5 that the indicator sets in its own constructor.
        indicator.setGap(6);
    }

    private void refreshBanner() {
        adapter = new BannerPagerAdapter(context);
        adapter.setItems(items);
        gallery.setAdapter(adapter);
        gallery.setOnItemSelectedListener(this);

        if (getCount() > 1) {
            gallery.setAutoScroll(true);
        } else {
            gallery.setAutoScroll(false);
        }

        // Starting near the middle of the huge range leaves room to scroll both ways; with one
        // banner the start position is 0.
        gallery.setSelection(adapter.getStartPosition());

        if (getCount() <= 1) {
            indicator.setVisibility(View.GONE);
        } else {
            indicator.setVisibility(View.VISIBLE);
        }

        // The dot count is the real number of banners, not the adapter's looped count.
        indicator.setCount(adapter.getRealCount());
        position = 0;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener onItemClickListener) {
        gallery.setOnItemClickListener(onItemClickListener);
    }

    public int getCount() {
        return items.size();
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        // Without an adapter the raw index goes straight to the gallery. Otherwise it is offset
        // from the start position, so setPosition(2) selects the third banner near the middle of
        // the loop.
        gallery.setSelection(adapter == null ? position : adapter.getStartPosition() + position);
    }

    public void setData(List<RecommendBannerItemVo> banners) {
        if (items.size() != 0) {
            items.clear();
        }

        if (banners != null) {
            items.addAll(banners);
        }

        // Before onFinishInflate the gallery is null, so the data is only stored, and the banner
        // is built on a later setData call.
        if (gallery != null) {
            refreshBanner();
        }
    }

    public class BannerPagerAdapter extends BaseAdapter {

        private ArrayList<RecommendBannerItemVo> items;
        Context context;

        LayoutInflater inflater;

        public BannerPagerAdapter(Context context) {
            this.items = new ArrayList<RecommendBannerItemVo>();
            this.context = context;
            inflater = LayoutInflater.from(this.context);
        }

        public void setItems(ArrayList<RecommendBannerItemVo> items) {
            this.items = items;
        }

        // 多于一张时返回极大值以实现无限循环滚动
        @Override
        public int getCount() {
            return getRealCount() > 1 ? Integer.MAX_VALUE : getRealCount();
        }

        public RecommendBannerItemVo getBannerItem(int position) {
            return items.get(toRealPosition(position));
        }

        @Override
        public Object getItem(int position) {
            return getBannerItem(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_banner, parent, false);
            }

            RecommendBannerItemVo item = getBannerItem(position);

            if (item != null && !TextUtils.isEmpty(item.getPicUrl())) {
                AspectRatioImageView view = (AspectRatioImageView) ViewHolder.get(convertView, R.id.recommend_image);
                // Each banner URL goes through buildCropUrl, which appends crop parameters built
                // from the fields below.
                ImageLoader.getInstance().displayImage(buildCropUrl(item.getPicUrl(), cropX, cropY, cropWidth, cropHeight), view, displayOptions);
            }

            return convertView;
        }

        public int toRealPosition(int position) {
            // Counting from the start position maps the start to banner 0. With 3 banners, start +
            // 4 gives 4 % 3 = 1, and start - 1 gives -1 + 3 = 2.
            int realPosition = position - getStartPosition();
            while (realPosition < 0) {
                realPosition += getRealCount();
            }

            realPosition = realPosition % getRealCount();

            return realPosition;
        }

        public int getStartPosition() {
            // For n banners the start is Integer.MAX_VALUE / 2 minus Integer.MAX_VALUE % n; with n
            // = 3 that is 1073741823 - 1 = 1073741822. With one banner getCount is 1, which gives
            // 0 - 0 = 0.
            return getRealCount() == 0 ? 0 : ((getCount() / 2) - (getCount() % getRealCount()));
        }

        public int getRealCount() {
            return items.size();
        }

    }

    private int cropX = 0;
    private int cropY = 40;
    private int cropWidth = 2000;
    private int cropHeight = 800;

    /**
     * Returns url unchanged when it is empty or when x or y is negative. Otherwise it adds an
     * imageView parameter with an empty value, then a crop parameter that joins the four numbers
     * with underscores; for these fields that is 0_40_2000_800.
     */
    private String buildCropUrl(String url, int x, int y, int w, int h) {

        if (TextUtils.isEmpty(url) || x < 0 || y < 0) {
            return url;
        }
        else {
            return UrlUtil.addParam(UrlUtil.addParam(url, "imageView", ""), "crop", x+"_"+y+"_"+w+"_"+h);
        }


    }


    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

        if (items != null && items.size() > 0) {
            // The parameter hides the field: the gallery position is first folded to a list index
            // and then stored in this.position. The size check keeps toRealPosition from running
            // on an empty list.
            position = adapter.toRealPosition(position);
            indicator.setCurrentItem(position);

            this.position = position;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

}
