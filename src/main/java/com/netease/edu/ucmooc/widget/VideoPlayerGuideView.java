/*
 * Full-size overlay that shows a player gesture guide and lets a tap dismiss it.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.netease.edu.ucmooc.R;

public class VideoPlayerGuideView extends RelativeLayout implements View.OnClickListener {

    private RelativeLayout voiceAndForwardLayout;
    
    public VideoPlayerGuideView(Context context) {
        super(context);
        initView();
    }
    
    public VideoPlayerGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }
    
    private void initView() {
        // Clicks are caught on the inflated root, so a tap anywhere on the guide counts.
        ViewGroup parent = (ViewGroup) inflate(getContext(), R.layout.view_video_player_guide, null);
        parent.setOnClickListener(this);
        voiceAndForwardLayout = (RelativeLayout) parent.findViewById(R.id.guide_voice_and_forward);
        this.addView(parent);
    }
    
    @Override
    public void onClick(View v) {
        // Only the first tap hides the guide_voice_and_forward section and notifies the listener;
        // later taps find it already gone and do nothing.
        if (voiceAndForwardLayout.getVisibility() == View.VISIBLE) {
            voiceAndForwardLayout.setVisibility(View.GONE);
            if (finishListener != null) {
                finishListener.onGuideFinished();
            }
        }
    }
    
    private OnGuideFinishListener finishListener;
    
    public void setOnGuideFinishListener(OnGuideFinishListener listener) {
        finishListener = listener;
    }
    
    public interface OnGuideFinishListener {
        void onGuideFinished();
    }
}
