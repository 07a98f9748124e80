/*
 * Inflates the course-detail header layout into this FrameLayout and sizes the cover image to the
 * screen width. bindCourse then fills in the name, school, lecturer, SPOC badge and intro-video
 * button from a MocCourseDto. The cover's drawing cache is switched on at setup so getHeaderBitmap
 * can return the rendered cover. The view listens to its own intro button and starts the video
 * player with the videoId and courseTitle that bindCourse stored, so bindCourse must run before a
 * click has anything to play.
 */
package com.netease.edu.ucmooc.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.ActivitySimpleVideoPlayer;
import com.netease.edu.ucmooc.util.Analytics;
import com.netease.edu.ucmooc.util.CommonUtils;
import com.netease.edu.ucmooc.util.ImageLoader;
import com.netease.edu.ucmooc.model.db.MocCourseDto;
import com.netease.framework.log.Logger;
import com.netease.framework.util.ScreenUtils;

/**
 * 课程详情页顶部图片和基本信息view，可提供顶部图片的bitmap
 */
public class CourseInfoHeaderView extends FrameLayout implements View.OnClickListener{

    //需要提供bitmap
    private ImageView courseImage;

    private Button introduceButton;

    private TextView courseName;

    private TextView schoolName;

    private TextView teacherName;

    private ImageView spocFlag;

    private Bitmap headerBitmap;

    private DisplayImageOptions imageOptions;

    /**
     * Stays 0 until bindCourse finds a video and the pager is the mini one.
     */
    private long videoId = 0;

    private String courseTitle = "";

    public CourseInfoHeaderView(Context context) {
        super(context);
        initViews();
    }

    public CourseInfoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    private void initViews() {
        View view = inflate(getContext(), R.layout.view_course_detail_header, null);
        introduceButton = (Button) view.findViewById(R.id.header_introduce_btn);
        courseImage = (ImageView) view.findViewById(R.id.header_course_image);
        courseName = (TextView) view.findViewById(R.id.header_course_name);
        schoolName = (TextView) view.findViewById(R.id.header_school_name);
        teacherName = (TextView) view.findViewById(R.id.header_teacher_name);
        spocFlag = (ImageView) view.findViewById(R.id.header_spoc_flag);
        addView(view);
        // One default drawable is shown while loading, for an empty URI and on failure.
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.course_header_pic_default)
                .showImageForEmptyUri(R.drawable.course_header_pic_default).showImageOnFail(R.drawable.course_header_pic_default).build();
        courseImage.setDrawingCacheEnabled(true);
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        // Keeps the cover at a 448:228 ratio with integer division, e.g. a 1080-pixel-wide screen
        // gives 1080 * 228 / 448 = 549 pixels.
        int imageHeight = screenWidth * 228 / 448;
        LayoutParams coverLayoutParams = (FrameLayout.LayoutParams)courseImage.getLayoutParams();
        if (coverLayoutParams == null) {
            coverLayoutParams = new FrameLayout. LayoutParams(screenWidth, imageHeight);
        } else {
            coverLayoutParams.width = screenWidth;
            coverLayoutParams.height = imageHeight;
        }
    }

    /**
     * Captures the cover's drawing cache on first request and reuses it. A null result is not
     * kept, so later calls try again, but a non-null bitmap taken while the placeholder shows is
     * kept.
     */
    public Bitmap getHeaderBitmap(){
        if(headerBitmap == null){
            headerBitmap = courseImage.getDrawingCache();
        }
        return headerBitmap;
    }

    /**
     * A null courseDto is logged and ignored, leaving earlier content; otherwise the current term
     * must be non-null because both its mode and its photo are read.
     */
    public void bindCourse(MocCourseDto courseDto, int position, boolean isOpenedCourseList, boolean isMiniPager){
        if(courseDto == null){
            Logger.log("CourseDetailHeaderView", "courseDto null");
            return;
        }
        if(CommonUtils.isSpocMode(courseDto.getCurrentTerm().getMode())){
            spocFlag.setVisibility(View.VISIBLE);
        }

        courseName.setText(courseDto.getName());
        courseTitle = courseDto.getName();
        schoolName.setText(courseDto.getSchoolName());
        // Appends " 等" after the lecturer name when the course lists other staff lecturers.
        if(courseDto.hasOtherStaffLectors()){
            teacherName.setText(courseDto.getLectorName()+" 等");
        }else{
            teacherName.setText(courseDto.getLectorName());
        }

        // The intro button is shown and wired only when the course has a video id and isMiniPager
        // is true; in every other case it is hidden.
        if(courseDto.getVideoId() != null && isMiniPager){
            videoId = courseDto.getVideoId();
            introduceButton.setVisibility(View.VISIBLE);
            introduceButton.setOnClickListener(this);
        }else{
            introduceButton.setVisibility(View.GONE);
        }

        // The cover is fetched only when not shown in the opened-course list; otherwise the image
        // view keeps whatever it already shows.
        if(!isOpenedCourseList){
            ImageLoader.getInstance().displayImage(courseDto.getCurrentTerm().getBigPhoto(), courseImage, imageOptions);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.header_introduce_btn:
                Analytics.trackEvent(13, "介绍视频", "-");
                // Uses the videoId and courseTitle saved by the last bindCourse call.
                ActivitySimpleVideoPlayer.startWithId(getContext(), 1, videoId, courseTitle);
                break;
        }
    }
}
