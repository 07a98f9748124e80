/*
 * Binds one RecommendLiveVo to a large live card: cover, name, presenter and school, and a state
 * tag. The tag shows one of three states: a not-started text with a start time from
 * formatStartTime, a finished text, or a live text, each with its own background and text color.
 * Tapping opens the live through the live module and logs a click with position 1.
 */
package com.netease.edu.ucmooc.recommend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.app.module.ModuleManager;
import com.netease.edu.ucmooc.util.ActionLogger;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.recommend.model.RecommendLiveVo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

/**
 * 首页推荐 大尺寸的live卡片
 */

public class RecommendLiveCard extends RelativeLayout {

    private ImageView coverView;
    private TextView stateTagView;
    private TextView nameView;
    private TextView infoView;

    public RecommendLiveCard(Context context) {
        super(context);
        initViews();
    }

    public RecommendLiveCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecommendLiveCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        inflate(getContext(), R.layout.view_recommend_live, this);

        coverView = (ImageView) findViewById(R.id.recommend_live_img);
        stateTagView = (TextView) findViewById(R.id.recommend_live_state_tag);

        nameView = (TextView) findViewById(R.id.recommend_live_name);
        infoView = (TextView) findViewById(R.id.recommend_live_info);
    }

    public void bind(final RecommendLiveVo live) {
        if (live != null) {

            ImageLoader.getInstance().displayImage(live.getPicUrl(), coverView, ImageLoader.getInstance().getDefaultOptions());
            nameView.setText(live.getLiveName());
            infoView.setText(live.getPresenterName() + " " + live.getSchoolName());

            long now = System.currentTimeMillis();
            // Only strict comparisons select the first two states, so a current time equal to the
            // start or finish time shows as live.
            if (now < live.getLiveStartTime()) {
                stateTagView.setText("直播" + formatStartTime(live.getLiveStartTime()) + "开始");
                stateTagView.setBackgroundResource(R.drawable.ico_recommend_live_not_start_tag);
                // The text colors come from the application's resources, not from the view's
                // context.
                stateTagView.setTextColor(UcmoocApplication.getInstance().getResources().getColor(R.color.color_ffffff));
            } else if (now > live.getLiveFinishedTime()) {
                stateTagView.setText("直播已结束");
                stateTagView.setBackgroundResource(R.drawable.ico_recommend_live_finished_tag);
                stateTagView.setTextColor(UcmoocApplication.getInstance().getResources().getColor(R.color.color_111111));
            } else {
                stateTagView.setText("直播中");
                stateTagView.setBackgroundResource(R.drawable.ico_recommend_live_playing_tag);
                stateTagView.setTextColor(UcmoocApplication.getInstance().getResources().getColor(R.color.color_ffffff));
            }

            this.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The live is opened by its id through the module manager's live module.
                    ModuleManager.getInstance().getLiveModule().openLive(getContext(), live.getLiveId());

                    Map values = ActionLogger.createParams();
                    values.put("序号", "1");
                    ActionLogger.log(10, "推荐课程点击",
                            live.getLiveName(), values);
                }
            });
        }
    }

    /**
     * Returns an empty string for a start time of zero or less; otherwise the format depends on
     * how close the start is to now.
     */
    private String formatStartTime(long startTime) {
        long now = System.currentTimeMillis();
        if (startTime > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
            // Both times are formatted as yyyy-MM-dd in the default time zone and split on the
            // dashes, so year, month and day are compared as strings.
            String[] dates = dateFormat.format(new Date(startTime)).split("-");

            String[] nowArr = dateFormat.format(new Date(now)).split("-");
            boolean sameYear = dates[0].equalsIgnoreCase(nowArr[0]);

            // The same day shows only HH:mm, so a 14:30 start gives the tag 直播14:30开始. The same
            // year adds the month and day before the time, and any other year shows the full date
            // and time.
            if (sameYear && dates[1].equalsIgnoreCase(nowArr[1]) && dates[2].equalsIgnoreCase(nowArr[2])) {
                SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
                return hourFormat.format(new Date(startTime));
            } else if (sameYear) {
                SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
                return format.format(new Date(startTime));
            } else {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                return format.format(new Date(startTime));
            }
        }
        return "";
    }

}
