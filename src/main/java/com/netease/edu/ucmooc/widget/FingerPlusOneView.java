/*
 * A thumbs-up vote control with a finger icon, a vote-count label and a "+1" label that animates
 * on a like. A tap flips liked, swaps the icon and moves the shown count by one by re-parsing the
 * label. A like also plays the animation. The new state is then reported, with the Integer tag
 * stored under R.id.tag_two, to the change listener. canVote is cleared at the end of a tap, and
 * setVoteNumber is what sets it again, so the owner re-enables voting by pushing a fresh count.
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
import com.netease.framework.log.Logger;

public class FingerPlusOneView extends RelativeLayout implements View.OnClickListener {

    private Context context;

    private ImageView fingerImage;

    private TextView voteNumberText;

    private TextView plusOneText;

    private Animation plusOneAnimation;

    private OnFingerPlusOneChangeListener changeListener;

    /**
     * The current like state, flipped by each accepted tap and overwritten by setFingerState and
     * setFingerLike.
     */
    private boolean liked = false;

    /**
     * Gate that lets one tap through; set by setVoteNumber and cleared at the end of onClick.
     */
    private boolean canVote = true;

    public FingerPlusOneView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public FingerPlusOneView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    public FingerPlusOneView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initViews();
    }

    private void initViews() {
        inflate(context, R.layout.view_finger_plus_one, this);
        canVote = true;
        fingerImage = (ImageView) findViewById(R.id.item_vote_finger);
        voteNumberText = (TextView) findViewById(R.id.item_vote_number);
        plusOneText = (TextView) findViewById(R.id.item_vote_plus_one);
        setOnClickListener(this);
    }

    public void setVoteNumber(int number) {
        canVote = true;

        String displayedNumber = CommonUtils.formatNumber(number);
        voteNumberText.setText(displayedNumber);
    }

    /**
     * The count is read back from the label rather than kept in a field. If Integer.parseInt
     * cannot read the label text, the exception is logged and the shown count stays as it was.
     */
    private void increaseVote() {
        try {
            CharSequence text = voteNumberText.getText();
            if (text != null) {
                int number = Integer.parseInt(text.toString());
                setVoteNumber(number + 1);
            }
        } catch (NumberFormatException e) {
        	Logger.log("FingerPlusOneView", e.getMessage());
        }
    }

    private void decreaseVote() {
    	try {
    		CharSequence text = voteNumberText.getText();
            if (text != null) {
                // Clamped so the count never goes below zero: a label of "0" gives -1, which is
                // set back to 0.
                int number = Integer.parseInt(text.toString()) - 1;

                if (number < 0) {
                    number = 0;
                }

                setVoteNumber(number);
            }
        } catch (NumberFormatException e) {
        	Logger.log("FingerPlusOneView", e.getMessage());
        }
    }

    public void setFingerImage(int imageSrc) {
        fingerImage.setImageResource(imageSrc);
    }

    /**
     * Chooses among four icons from the two flags, e.g. liked and disabled gives
     * vote_press_disable_icon.
     */
    public void setFingerState(boolean liked, boolean disable) {

        this.liked = liked;

        if (disable) {
            if (this.liked) {
                setFingerImage(R.drawable.vote_press_disable_icon);
            }else{
                setFingerImage(R.drawable.vote_disable_icon);
            }
        }else{
            if (this.liked) {
                setFingerImage(R.drawable.vote_icon);
            }else{
                setFingerImage(R.drawable.vote_no_icon);
            }
        }
    }

    public void setFingerLike(boolean liked) {

        this.liked = liked;

        if (this.liked) {
            setFingerImage(R.drawable.vote_icon);
        }else{
            setFingerImage(R.drawable.vote_no_icon);
        }
    }

    /**
     * Only true changes the icon; false leaves whatever icon is shown.
     */
    public void setFingerDisable(boolean disable) {
        if(disable){
            setFingerImage(R.drawable.vote_disable_icon);
        }
    }

    public void playPlusOneAnimation() {
        if (plusOneAnimation == null) {
            // Loaded once on first use and reused; its end listener hides the "+1" label again
            // after each play.
            plusOneAnimation = AnimationUtils.loadAnimation(context, R.anim.vote_plus_one);
            plusOneAnimation.setAnimationListener(new Animation.AnimationListener() {

                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    plusOneText.setVisibility(View.INVISIBLE);
                }
            });
        }

        plusOneText.setVisibility(View.VISIBLE);
        plusOneText.startAnimation(plusOneAnimation);
    }

    public void setOnFingerPlusOneChangeListener(OnFingerPlusOneChangeListener listener) {
        this.changeListener = listener;
    }

    @Override
    public void onClick(View view) {
        // Ignored while canVote is false, so a second tap does nothing until setVoteNumber is
        // called again.
        if (canVote) {
        	liked = !liked;
            setFingerLike(liked);

            // increaseVote and decreaseVote go through setVoteNumber, which sets canVote to true,
            // so the clear at the end of this block must come after them.
            if (liked) {
                increaseVote();
                playPlusOneAnimation();
            } else {
                decreaseVote();
            }

            if(changeListener != null){
                // The listener is told only when a tag is stored under R.id.tag_two; it must be an
                // Integer or the cast throws.
                Object btagIdObj = getTag(R.id.tag_two);
                if (btagIdObj == null) {
                    return;
                }
                int btagId = (Integer) btagIdObj;
                changeListener.onVoteChanged(liked, btagId);
            }

            // Cleared last, after the vote helpers have set it true through setVoteNumber.
            canVote = false;
        }
    }

    public static interface OnFingerPlusOneChangeListener {
        public void onVoteChanged(boolean like, int btagId);
    }
}
