/*
 * An overlay that inflates the guide layout and waits for a tap anywhere on it. The first tap
 * hides the inner hint panel and notifies the GuideFinishListener. Later taps do nothing because
 * the panel is already GONE.
 */
package com.netease.edu.ucmooc.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.netease.edu.ucmooc.R;

public class VideoPlayerGuideView extends RelativeLayout implements View.OnClickListener {
    private RelativeLayout guideLayout;
    private GuideFinishListener finishListener;
    public interface GuideFinishListener {
        void onGuideFinished();
    }

    public VideoPlayerGuideView(Context context) {
        super(context);
        initGuideView();
    }

    public VideoPlayerGuideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initGuideView();
    }

    private void initGuideView() {
        // Inflated with no parent and then added as the only child; the whole inflated view takes
        // the click, so any tap on the guide counts.
        ViewGroup guideView = (ViewGroup) inflate(getContext(), R.layout.view_video_player_guide, null);
        guideView.setOnClickListener(this);
        guideLayout = (RelativeLayout) guideView.findViewById(R.id.guide_voice_and_forward);
        addView(guideView);
    }

    @Override
    public void onClick(View v) {
        // The visibility check makes the listener fire only once per view.
        if (guideLayout.getVisibility() == VISIBLE) {
            guideLayout.setVisibility(GONE);
            if (finishListener != null) {
                finishListener.onGuideFinished();
            }
        }
    }

    public void setOnGuideFinishListener(GuideFinishListener listener) {
        finishListener = listener;
    }

}
