/*
 * Extends LoadingView with three not-found states for forum topics, replies and comments. Each
 * public show method passes its own type code to the overridden setType. That shows the no-post
 * icon and the matching message, hides the progress indicator and makes the view visible. Any
 * other code is passed on to LoadingView.setType unchanged.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.netease.edu.ucmooc.R;

public class ForumLoadingView extends LoadingView {

    /**
     * These codes are handled here before LoadingView sees them, so a code LoadingView already
     * uses would be caught here instead.
     */
    private final int topicNotFoundType = 0xF001;

    private final int replyNotFoundType = 0xF002;

    private final int commentNotFoundType = 0xF003;

    private String topicNotFoundText = "该主题不存在或已被删除";

    private String replyNotFoundText = "该回复不存在或已被删除";

    private String commentNotFoundText = "该评论不存在或已被删除";


    public ForumLoadingView(Context context) {
        super(context);
    }

    public ForumLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ForumLoadingView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }



    /**
     * Relies on loadingIcon, loadingLabel and loadingProgress being set up by LoadingView before
     * any show method is called.
     */
    @Override
    protected void setType(int type){
        switch(type){
            case topicNotFoundType:
                loadingIcon.setImageResource(R.drawable.no_post);
                loadingIcon.setVisibility(View.VISIBLE);
                loadingLabel.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                loadingLabel.setText(topicNotFoundText);
                this.setVisibility(View.VISIBLE);
                break;

            case replyNotFoundType:
                loadingIcon.setImageResource(R.drawable.no_post);
                loadingIcon.setVisibility(View.VISIBLE);
                loadingLabel.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                loadingLabel.setText(replyNotFoundText);
                this.setVisibility(View.VISIBLE);
                break;

            case commentNotFoundType:
                loadingIcon.setImageResource(R.drawable.no_post);
                loadingIcon.setVisibility(View.VISIBLE);
                loadingLabel.setVisibility(View.VISIBLE);
                loadingProgress.setVisibility(View.GONE);
                loadingLabel.setText(commentNotFoundText);
                this.setVisibility(View.VISIBLE);
                break;

            default:
                // Codes this class does not handle keep the base behavior.
                super.setType(type);

        }
    }

    public void showTopicNotFound(){
        setType(topicNotFoundType);
    }

    public void showReplyNotFound(){
        setType(replyNotFoundType);
    }

    public void showCommentNotFound(){
        setType(commentNotFoundType);
    }
}
