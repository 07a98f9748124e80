/*
 * Inflates a large vertical course card layout into this RelativeLayout and keeps references to
 * its image, type icon, description, title and price views. Package-private setters then fill in
 * or hide those views one at a time. A missing description or current price hides the matching
 * view so it takes no space, and a given original price is shown struck through beside the current
 * one.
 */
package com.netease.edu.study.widget.coursecard;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.study.res.R;
import com.netease.edu.ucmooc.widget.AspectRatioImageView;

public class CourseCardWidgetLarge extends RelativeLayout{
    private AspectRatioImageView courseImage;
    private ImageView typeIcon;

    private RelativeLayout headContainer;
    private RelativeLayout detailPanel;
    private TextView descriptionView;
    private TextView titleView;
    private LinearLayout priceContainer;
    private TextView currentPriceView;
    private TextView originalPriceView;
    private int courseImageWidth = -1;
    private int courseImageHeight = -1;

    public CourseCardWidgetLarge(Context context) {
        super(context);
        initView(context);
    }

    public CourseCardWidgetLarge(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Both constructors call this. Inflating with attachToRoot true makes the layout a child of
     * this card before the lookups run. The image and detail panel are searched inside the head
     * container, the description inside the detail panel, and the two price views inside the price
     * container, so those ids must sit under those parents in the layout.
     */
    private void initView(Context context){
        LayoutInflater.from(context).inflate(R.layout.item_course_card_vertical_large, this, true);
        headContainer = (RelativeLayout) findViewById(R.id.course_head_large);
        courseImage = (AspectRatioImageView) headContainer.findViewById(R.id.course_image_large);
        typeIcon = (ImageView) findViewById(R.id.course_type);
        detailPanel = (RelativeLayout) headContainer.findViewById(R.id.course_detail_panel);
        descriptionView = (TextView) detailPanel.findViewById(R.id.course_description_large);
        titleView = (TextView) findViewById(R.id.course_title_large);
        priceContainer = (LinearLayout) findViewById(R.id.course_price_container);
        currentPriceView = (TextView) priceContainer.findViewById(R.id.course_price_cur);
        originalPriceView = (TextView) priceContainer.findViewById(R.id.course_price_original);
    }

    void setTypeImageView(int resourceValue){
        typeIcon.setVisibility(View.GONE);
    }

    /**
     * A null or empty description hides the view with GONE. Otherwise the view is made visible
     * again, because an earlier call may have hidden it.
     */
    void setDescriptionTextView(String description){
        if (!TextUtils.isEmpty(description)){
            descriptionView.setVisibility(View.VISIBLE);
            descriptionView.setText(description);
        }else{
            descriptionView.setVisibility(View.GONE);
        }
    }

    /**
     * A null or empty title leaves the previous text in place rather than clearing it.
     */
    void setTitleTextView(String title){
        if (!TextUtils.isEmpty(title)){
            titleView.setText(title);
        }
    }

    /**
     * Passes an empty original price, so only the current price is shown.
     */
    void setPriceTextView(String price){
        setPrices(price, "");
    }

    /**
     * An empty or null current price hides the whole price row, including the original price even
     * when one is given. Otherwise the current price gets a ￥ prefix, so "99" becomes "￥99", and
     * an original price of "199" shows as "￥199".
     */
    void setPrices(String currentPrice, String originalPrice){
        if (TextUtils.isEmpty(currentPrice)){
            priceContainer.setVisibility(GONE);
            originalPriceView.setVisibility(GONE);
            currentPriceView.setVisibility(GONE);
        }else{
            priceContainer.setVisibility(VISIBLE);
            currentPriceView.setVisibility(VISIBLE);
            currentPriceView.setText("￥" + currentPrice);
            if (TextUtils.isEmpty(originalPrice)){
                originalPriceView.setVisibility(GONE);
            }else{
                originalPriceView.setVisibility(VISIBLE);
                // OR-ing keeps the paint flags already set on the view. The strike-through flag is
                // never cleared here, so it stays on this view across later calls.
                originalPriceView.setPaintFlags(originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                originalPriceView.setText("￥" + originalPrice);
            }
        }
    }

    public int getCourseImageWidth(){
        return courseImageWidth;
    }

    public int getCourseImageHeight(){
        return courseImageHeight;
    }
}
