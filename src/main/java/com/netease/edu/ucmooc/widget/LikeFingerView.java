/*
 * A like button made of an icon and a counter. On each permitted click it flips the liked state,
 * moves the count up or down by one, plays the like_finger_up animation and tells the
 * OnLikeChangedListener the new state. setNumber and setFingerLike set the count and state from
 * outside without notifying the listener. enableClick and disableClick decide whether a click
 * toggles anything.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.framework.util.DisplayUtil;

/**
 * 点赞按钮View
 */
public class LikeFingerView extends RelativeLayout implements View.OnClickListener {

    /**
     * 点赞的图标
     */
    private ImageView imageView;

    /**
     * 点赞的个数
     */
    private TextView numberView;

    /**
     * 点赞的监听器
     */
    private OnLikeChangedListener likeListener;

    /**
     * 是否可点击
     */
    private boolean clickable;

    /**
     * 是否已经赞同
     */
    private boolean liked = false;

    /**
     * 赞同的个数
     */
    private int number = 0;

    public LikeFingerView(Context context) {
        this(context, null);
    }

    public LikeFingerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LikeFingerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The layout must be inflated into this view before initView looks up its children.
        inflate(context, R.layout.widget_like_finger_view, this);
        clickable = true;
        initView();
    }

    private void initView() {
        setBackgroundResource(R.drawable.bg_edit_comment);

        setMinimumHeight(DisplayUtil.dpToPx(getContext(), 39));
        setMinimumWidth(DisplayUtil.dpToPx(getContext(), 67));

        imageView = (ImageView) findViewById(R.id.image_view);
        numberView = (TextView) findViewById(R.id.number);
        imageView.setSelected(liked);
        // The first text is the raw number; every later update goes through
        // CommonUtils.formatCount.
        numberView.setText(number + "");
        setOnClickListener(this);
    }

    /**
     * 允许点击
     */
    public void enableClick() {
        // Only the toggle in onClick reads this flag; the view itself still receives clicks.
        clickable = true;
    }

    /**
     * 禁止点击
     */
    public void disableClick() {
        clickable = false;
    }

    @Override
    public void onClick(View v) {
        if (clickable) {
            // Liking adds one and unliking subtracts one, and both play the same animation. The
            // listener receives the state after the change, once the label is updated.
            liked = !liked;
            imageView.setSelected(liked);
            if (liked) {
                number++;
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.like_finger_up);
                imageView.startAnimation(animation);
            } else {
                number--;
                Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.like_finger_up);
                imageView.startAnimation(animation);
            }
            String numberStr = CommonUtils.formatCount(number);
            numberView.setText(numberStr);
            if (likeListener != null) {
                likeListener.onLikeChanged(liked);
            }
        }
    }

    public void setNumber(int number) {
        // Replaces the count without touching the liked state or calling the listener.
        this.number = number;
        String numberStr = CommonUtils.formatCount(this.number);
        numberView.setText(numberStr);
    }

    public void setFingerLike(boolean like) {
        // The state is stored only when the icon view exists. The count and the listener are left
        // alone, so callers set the matching count with setNumber.
        if (imageView != null) {
            this.liked = like;
            imageView.setSelected(liked);
        }
    }

    /**
     * 设置Like的Listener
     * @param likeListener listener
     */
    public void setOnLikeChangedListener(OnLikeChangedListener likeListener) {
        this.likeListener = likeListener;
    }

    public interface OnLikeChangedListener {
        void onLikeChanged(boolean liked);
    }
}
