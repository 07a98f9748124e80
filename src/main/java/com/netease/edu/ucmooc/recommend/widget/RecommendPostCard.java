/*
 * Shows one recommended discussion post as a card. Every constructor calls initViews, which
 * inflates the layout and caches the child views and image options, so bindData can be called at
 * any time after construction. bindData fills the views from a RecommendPostVo and picks a
 * background color from the position it is given. It also installs a click listener that either
 * opens the post detail screen or opens a browser, depending on the belong type, and then logs the
 * click.
 */
package com.netease.edu.ucmooc.recommend.widget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivityBrowser;
import com.netease.edu.ucmooc.activity.ActivityPostDetail;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.config.UrlHelper;
import com.netease.edu.ucmooc.util.ActionLogger;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.recommend.model.RecommendPostVo;
import com.netease.framework.util.Util;

import java.util.Map;

public class RecommendPostCard extends RelativeLayout {

    /**
     * Child views are looked up once in initViews and rewritten on every bindData call, so a
     * reused card never keeps text from an earlier post.
     */
    private ImageView lectorPic;
    private TextView lectorName;
    private TextView lectorTag;
    private TextView fromText;
    private TextView quoteText;
    private View descPanel;
    private TextView descTitle;
    private TextView descText;
    private TextView joinCount;

    /**
     * Shows a grey circle placeholder while loading, for an empty URI and on failure, rounds the
     * image by the account_round_corner dimension, and caches on disk but not in memory.
     */
    private DisplayImageOptions displayOptions;

    public RecommendPostCard(Context context) {
        super(context);
        initViews();
    }

    public RecommendPostCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecommendPostCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Inflates with this view as the root, so the layout's children become direct children of the
     * card, then fixes a minimum size of 280 by 275 dp.
     */
    private void initViews() {
        inflate(getContext() , R.layout.item_recommend_post_card , this);

        setMinimumWidth(Util.dpToPx(UcmoocApplication.getInstance() , 280));
        setMinimumHeight(Util.dpToPx(UcmoocApplication.getInstance() , 275));

        // Sets only left and right padding, 11.5 dp each, converted to pixels.
        setPadding(Util.dpToPx(UcmoocApplication.getInstance() , 11.5F) , 0 , Util.dpToPx(UcmoocApplication.getInstance() , 11.5F) , 0);

        lectorPic = (ImageView)findViewById(R.id.post_lector_pic);
        lectorName = (TextView)findViewById(R.id.post_lector_name);
        lectorTag = (TextView)findViewById(R.id.post_lector_tag);
        fromText = (TextView)findViewById(R.id.post_from);
        quoteText = (TextView)findViewById(R.id.post_quote);

        descPanel = findViewById(R.id.post_desc_panel);

        // Title and description are looked up inside descPanel, so hiding the panel hides both at
        // once.
        descTitle = (TextView)descPanel.findViewById(R.id.post_desc_title);
        descText = (TextView)descPanel.findViewById(R.id.post_desc);
        joinCount = (TextView)findViewById(R.id.post_join_count);
        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.default_circle_grey)
                .showImageForEmptyUri(R.drawable.default_circle_grey).showImageOnFail(R.drawable.default_circle_grey)
                .displayer(new RoundedBitmapDisplayer(
                (int) getContext().getResources().getDimension(R.dimen.account_round_corner), 0))
                .cacheInMemory(false).cacheOnDisk(true).considerExifParams(true).build();
    }

    /**
     * A null vo returns without touching the views, so the card keeps whatever it showed before.
     */
    public void bindData(final RecommendPostVo vo , int pos){
        if(vo != null) {
            if (vo.getPoster() != null) {
                ImageLoader.getInstance().displayImage(vo.getPoster().getPicUrl(), lectorPic, displayOptions);
                // Uses the real name if present, otherwise the nick name, otherwise an empty
                // string, so a stale name is always overwritten.
                if (!TextUtils.isEmpty(vo.getPoster().getRealName())) {
                    lectorName.setText(vo.getPoster().getRealName());
                } else if (!TextUtils.isEmpty(vo.getPoster().getNickName())) {
                    lectorName.setText(vo.getPoster().getNickName());
                } else {
                    lectorName.setText("");
                }

                // The tag is made visible first, because a previous bind may have set it to GONE;
                // only lectors and assistants keep it shown.
                lectorTag.setVisibility(VISIBLE);
                if(vo.getPoster().isLector()){
                    lectorTag.setText("老师");
                } else if(vo.getPoster().isAssistant()){
                    lectorTag.setText("助教");
                } else{
                    lectorTag.setVisibility(GONE);
                }
            } else {
                // Passing a null URI makes the loader show the empty-URI placeholder, which
                // replaces any earlier picture.
                ImageLoader.getInstance().displayImage(null, lectorPic, displayOptions);
                lectorName.setText("");
                lectorTag.setVisibility(GONE);
            }

            fromText.setText("来自 " + vo.getBelongName());
            // Post type 1 shows only the content as a quote; any other type hides the quote and
            // shows title plus content in descPanel, so exactly one of the two is visible.
            if(vo.getPostType() == 1){
                quoteText.setVisibility(VISIBLE);
                descPanel.setVisibility(GONE);
                quoteText.setText(vo.getPostContent());
            } else {
                quoteText.setVisibility(GONE);
                descPanel.setVisibility(VISIBLE);
                descTitle.setText(vo.getPostTitle());
                descText.setText(vo.getPostContent());
            }

            // The reply count is concatenated directly in front of a fixed suffix.
            joinCount.setText(vo.getCountReply()+"人参加讨论");

            // background color cycles with the card position
            if(pos%4 == 3){
                setBackgroundResource(R.color.color_eeecf7);
            } else if(pos%4 == 2){
                setBackgroundResource(R.color.color_f2efed);
            } else if(pos%4 == 1){
                setBackgroundResource(R.color.color_ecf4f0);
            } else{
                setBackgroundResource(R.color.color_e8eff7);
            }

            // Replaces any earlier listener and captures the final vo, so a click always acts on
            // the post from the latest bind.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Map args = ActionLogger.newArgs();
                    String click = "";
                    // Belong type 1 opens the post detail and logs the post id. Type 2 opens the
                    // browser, logs the target URL and records it in args. Any other type opens
                    // nothing but still logs, with an empty click string.
                    if(vo.getBelongType() == 1) {
                        ActivityPostDetail.start(getContext(), vo.getPostId());
                        click = "" + vo.getPostId();
                    } else if(vo.getBelongType() == 2){
                        // The share bundle gets the raw target URL, while the page URL is the one
                        // formatted by UrlHelper; the share bundle is nested under
                        // key_share_bundle.
                        Bundle shareBundle = new Bundle();
                        shareBundle.putString("key_share_url", vo.getTargetUrl());
                        shareBundle.putBoolean("key_is_independent_post" , true);
                        shareBundle.putLong("key_post_id" , vo.getPostId());

                        Bundle bundle = new Bundle();
                        bundle.putBundle("key_share_bundle", shareBundle);
                        bundle.putString("key_url", UrlHelper.formatUrl(vo.getTargetUrl()));
                        ActivityBrowser.start(getContext(), bundle);

                        click = vo.getTargetUrl();
                        args.put("跳转url" , "" + vo.getTargetUrl());
                    }

                    // Runs after either branch, so every click is logged, including clicks that
                    // navigate nowhere.
                    ActionLogger.log(10 , "精彩讨论点击" , click, args);
                }
            });
        }
    }
}
