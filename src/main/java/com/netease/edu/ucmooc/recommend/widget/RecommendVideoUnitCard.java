/*
 * Shows one recommended video lesson unit as a white card. Each constructor inflates
 * view_recommend_unit_video and caches four child views. bindData fills in the cover, the course
 * and unit names and the duration. It also sets a click listener that starts ActivityPlayer with
 * the unit's ids and logs the click under a label the caller supplies.
 */
package com.netease.edu.ucmooc.recommend.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.util.ActionLogger;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.player.ui.ActivityPlayer;
import com.netease.edu.ucmooc.recommend.model.RecommendUnitVo;
import com.netease.framework.util.Util;

public class RecommendVideoUnitCard extends RelativeLayout{

    private ImageView coverImage;
    private TextView courseName;
    private TextView unitName;
    private TextView durationText;

    public RecommendVideoUnitCard(Context context) {
        super(context);
        initViews();
    }

    public RecommendVideoUnitCard(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public RecommendVideoUnitCard(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }


    /**
     * Inflates with this card as the root and sets a white background before looking up the
     * children.
     */
    private void initViews(){
        inflate(getContext() , R.layout.view_recommend_unit_video , this);
        setBackgroundResource(R.color.color_ffffff);
        coverImage = (ImageView)findViewById(R.id.unit_video_pic);
        courseName = (TextView)findViewById(R.id.unit_video_course_title);
        unitName = (TextView)findViewById(R.id.unit_video_title);
        durationText = (TextView)findViewById(R.id.unit_video_duration);

    }

    /**
     * A null unit leaves the card unchanged; fromSection is used only as the label of the logged
     * event.
     */
    public void bindData(final RecommendUnitVo unit, final String fromSection) {
        if(unit != null){
            ImageLoader.getInstance().displayImage(unit.getLessonUnitCoverUrl() , coverImage , ImageLoader.getInstance().getDefaultOptions());
            courseName.setText(unit.getCourseName());
            unitName.setText(unit.getLessonUnitName());
            // duration is given in seconds
            durationText.setText(formatDuration(unit.getDuration() * 1000L));
            // The listener captures the final unit, so the player opens with the ids from the
            // latest bind.
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityPlayer.start(getContext(), 3, unit.getCourseId(), unit.getTermId(),
                            unit.getLessonId(), unit.getLessonUnitId(), unit.getContentId());
                    ActionLogger.log(10,
                            fromSection,
                            "课时点击-"+unit.getLessonUnitId());
                }
            });
        }
    }

    /**
     * Hands the millisecond value and a fixed minute-second pattern to Util.formatTime.
     */
    private String formatDuration(long d) {
        return Util.formatTime(d, "mm''ss''''");
    }
}
