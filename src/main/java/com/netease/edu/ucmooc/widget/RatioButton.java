/*
 * Draws a two-state slider switch from two stacked 4-pixel lines and two stacked images, and
 * animates it when it is tapped. A click flips ratioState, starts a 300 ms linear Animation whose
 * per-frame callback calls applyRatio, and then notifies the listener. applyRatio slides both
 * images by setting the same leftMargin on each and fades the upper line and the front image. The
 * state field, the cached LayoutParams and maxOffset are therefore shared by the click handler,
 * the animation and setRatioState.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.util.ViewUtils;

/**
 * 滑块按钮
 */
public class RatioButton extends RelativeLayout {

    private View topLine;

    private View bottomLine;

    private ImageView frontImage;

    private ImageView backImage;

    /**
     * true is the shown, right-hand position: applyRatio at time 1 puts both images at maxOffset
     * with full alpha, while false puts them at margin 0 with alpha 0.
     */
    private boolean ratioState = false;

    private Animation toggleAnimation;

    /**
     * Distance in pixels the images travel, computed lazily on the first applyRatio call and then
     * cached; 0 means not yet computed, so it is recomputed on every call while the two measured
     * widths are equal.
     */
    private int maxOffset;

    private OnRatioChangedListener changeListener;

    /**
     * Kept so applyRatio can change the image's own layout params on each frame and reapply them
     * instead of allocating new ones.
     */
    private LayoutParams frontParams;

    private LayoutParams backParams;

    public RatioButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public RatioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RatioButton(Context context) {
        super(context);
        initViews();
    }

    /**
     * Children are added in drawing order: the first line, then the second line over it, then the
     * back image, then the front image on top, all vertically centred.
     */
    private void initViews() {
        topLine = new View(getContext());
        topLine.setBackgroundResource(R.color.color_cc969696);
        LayoutParams topParams = new LayoutParams(LayoutParams.MATCH_PARENT, 4);
        topParams.alignWithParent = true;
        topParams.addRule(CENTER_VERTICAL);
        addView(topLine, topParams);

        bottomLine = new View(getContext());
        bottomLine.setBackgroundResource(R.color.color_9955b929);
        LayoutParams bottomParams = new LayoutParams(LayoutParams.MATCH_PARENT, 4);
        bottomParams.alignWithParent = true;
        bottomParams.addRule(CENTER_VERTICAL);
        addView(bottomLine, bottomParams);

        backImage = new ImageView(getContext());
        backImage.setImageResource(R.drawable.widget_ratio_back);
        backImage.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.alignWithParent = true;
        backParams.addRule(CENTER_VERTICAL);
        addView(backImage, backParams);

        frontImage = new ImageView(getContext());
        frontImage.setImageResource(R.drawable.widget_ratio_front);
        frontImage.setScaleType(ImageView.ScaleType.CENTER);
        LayoutParams frontParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        frontParams.alignWithParent = true;
        frontParams.addRule(CENTER_VERTICAL);
        addView(frontImage, frontParams);

        // The listener fires as soon as the state flips, while the animation is only starting.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ratioState = !ratioState;
                startToggleAnimation();
                if (null != changeListener) {
                    changeListener.onRatioChanged(ratioState);
                }
            }
        });

        // Read back from the children after addView so these fields refer to the params objects
        // the images actually use.
        this.frontParams = (LayoutParams) frontImage.getLayoutParams();
        this.backParams = (LayoutParams) backImage.getLayoutParams();

        initAnimation();
    }

    private void initAnimation() {
        toggleAnimation = new Animation() {
            @Override
            protected void applyTransformation(float interpolatedTime, Transformation t) {
                applyRatio(interpolatedTime);
            }
        };
        toggleAnimation.setDuration(300);
        toggleAnimation.setInterpolator(new LinearInterpolator());
    }

    private void startToggleAnimation() {
        startAnimation(toggleAnimation);
    }

    /**
     * Maps animation progress t in [0,1] to position and opacity. Example: a view width of 200 and
     * a front image width of 60 give maxOffset 140; switching on at t = 0.5 sets both margins to
     * 70 and alpha to 0.5, and switching off at t = 0.25 sets the margins to 105 and alpha to
     * 0.75.
     */
    private void applyRatio(float interpolatedTime) {
        if (0 == maxOffset) {
            ViewUtils.measureView(this);
            ViewUtils.measureView(frontImage);
            maxOffset = getMeasuredWidth() - frontImage.getMeasuredWidth();
        }

        if (!ratioState) {
            bottomLine.setAlpha(1 - interpolatedTime);
            frontImage.setAlpha(1 - interpolatedTime);
            frontParams.leftMargin = (int) (maxOffset - maxOffset * interpolatedTime);
            backParams.leftMargin = (int) (maxOffset - maxOffset * interpolatedTime);
        } else {
            bottomLine.setAlpha(interpolatedTime);
            frontImage.setAlpha(interpolatedTime);
            frontParams.leftMargin = (int) (maxOffset * interpolatedTime);
            backParams.leftMargin = (int) (maxOffset * interpolatedTime);
        }
        // Reassigning the params requests a new layout, which is what makes the changed margins
        // take effect.
        frontImage.setLayoutParams(frontParams);
        backImage.setLayoutParams(backParams);
    }

    public void setOnRatioChangedListener(OnRatioChangedListener listener) {
        this.changeListener = listener;
    }

    /**
     * Jumps straight to the final frame for the given state, with no animation and no listener
     * call.
     */
    public void setRatioState(boolean state) {
        this.ratioState = state;
        applyRatio(1.0f);
    }

    public boolean getRatioState() {
        return ratioState;
    }

    public static interface OnRatioChangedListener {
        public void onRatioChanged(boolean state);
    }
}
