/*
 * A compact vertical course card for recommendation lists. It inflates its layout into this
 * LinearLayout, keeps references to the image, type icon, title and price views, and builds image
 * loading options. Package-private setters fill the title and prices: an empty current price hides
 * the whole price row, and an original price appears struck through after the current one.
 */
package com.netease.edu.study.widget.coursecard;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.netease.edu.study.res.R;
import com.netease.edu.ucmooc.widget.AspectRatioImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

public class CourseCardWidgetVertical extends LinearLayout {
    private AspectRatioImageView courseImage;
    private ImageView typeIcon;
    private TextView titleView;

    private LinearLayout priceContainer;
    private TextView currentPriceView;
    private TextView originalPriceView;
    private DisplayImageOptions imageOptions;
    private int courseImageWidth = -1;
    private int courseImageHeight = -1;

    private int courseIndex = 0;

    public CourseCardWidgetVertical(Context context) {
        super(context);
        initView(context);
    }

    public CourseCardWidgetVertical(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this. The price views are looked up inside the price container, so
     * their ids must sit under it in the layout. The image placeholders for loading, failure and
     * an empty URI are a flat gray color. Disk caching is turned on, but memory caching is not
     * requested in this builder.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.list_item_recommend_course_card, this, true);

        courseImage = (AspectRatioImageView) findViewById(R.id.course_image);
        typeIcon = (ImageView) findViewById(R.id.course_type);
        titleView = (TextView) findViewById(R.id.course_title);
        priceContainer = (LinearLayout) findViewById(R.id.course_price_container);
        currentPriceView = (TextView) priceContainer.findViewById(R.id.course_price_cur);
        originalPriceView = (TextView) priceContainer.findViewById(R.id.course_price_original);

        BitmapFactory.Options decodeOptions = new BitmapFactory.Options();
        decodeOptions.inSampleSize = 16;
        imageOptions = new DisplayImageOptions.Builder()
                .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                .delayBeforeLoading(50)
                .cacheOnDisk(true)
                .showImageOnLoading(R.color.color_e5e5e5)
                .showImageOnFail(R.color.color_e5e5e5)
                .showImageForEmptyUri(R.color.color_e5e5e5).decodingOptions(decodeOptions).build();
    }

    void setTypeImageView(int resourceValue){
        typeIcon.setVisibility(View.GONE);
    }

    /**
     * Passes an empty original price, so only the current price is shown.
     */
    void setPriceTextView(String price){
        setPrices(price, "");
    }

    /**
     * An empty or null current price hides the row and both prices. Otherwise a current price of
     * "49" reads "￥49", and a non-empty original price such as "99" appears as "￥99".
     */
    void setPrices(String currentPrice, String originalPrice){
        if(TextUtils.isEmpty(currentPrice)){
            priceContainer.setVisibility(View.GONE);
            originalPriceView.setVisibility(View.GONE);
            currentPriceView.setVisibility(View.GONE);
        }else {
            priceContainer.setVisibility(View.VISIBLE);
            currentPriceView.setVisibility(View.VISIBLE);
            currentPriceView.setText("￥" + currentPrice);
            if(TextUtils.isEmpty(originalPrice)){
                originalPriceView.setVisibility(View.GONE);
            }else {
                originalPriceView.setVisibility(View.VISIBLE);
                // OR-ing keeps the existing paint flags. The strike-through flag is never removed
                // afterwards.
                originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceView.setText("￥" + originalPrice);
            }
        }
    }

    /**
     * After setting the title, a trailing space is appended to the text just set, so "Java" ends
     * up as "Java ". A null or empty title leaves the old text unchanged.
     */
    void setTitleTextView(String title){
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
            titleView.setText(titleView.getText() + " ");
        }
    }

    public int getCourseImageWidth(){
        return courseImageWidth;
    }

    public int getCourseImageHeight(){
        return courseImageHeight;
    }
}
