/*
 * Shows a course announcement: its title, publish time and rich-text body. startAnnouncement
 * starts the activity only when both title and content are non-empty, and logs an error otherwise.
 * onCreate reads the extras back, fills the title and time views, and hands the content to an
 * AnnouncementFragment in the detail container.
 */
package com.netease.edu.ucmooc.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.activity.base.BaseActivity;
import com.netease.edu.ucmooc.fragment.AnnouncementFragment;
import com.netease.edu.ucmooc.result.ActivityResultDispatcher;
import com.netease.framework.log.Logger;
import com.netease.framework.util.DisplayUtil;

public class ActivityCourseAnnouncementDetail extends BaseActivity {
    private TextView titleView;
    private TextView timeView;

    private String titleText;
    private String contentText;
    private long publishTime;

    private AnnouncementFragment detailFragment;

    public static void startAnnouncement(final Context context,final String title,
                                          final long time,final String content){
        Intent intent = new Intent();
        // Both title and content must be non-empty; the time may be 0, which bindViews shows as a
        // blank label.
        if(!TextUtils.isEmpty(content)&&!TextUtils.isEmpty(title)){
            // These key spellings must match the ones readIntentExtras reads.
            intent.putExtra("key_titile", title);
            intent.putExtra("key_time",time);
            intent.putExtra("key_content",content);
            intent.setClass(context,ActivityCourseAnnouncementDetail.class);
            context.startActivity(intent);
        }else{
            Logger.error("ActivityCourseAnnouncementDetail","启动Activity参数错误。");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_announcement_detail);
        readIntentExtras();
        bindViews();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 32973){
            ActivityResultDispatcher.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void readIntentExtras(){
        Intent intent = getIntent();
        // The extras were put as Strings, so these CharSequence reads return those Strings; the
        // time defaults to 0 when absent.
        titleText = (String)intent.getCharSequenceExtra("key_titile");
        publishTime = intent.getLongExtra("key_time",0);
        contentText = (String)intent.getCharSequenceExtra("key_content");
    }

    private void bindViews(){
        titleView = (TextView)findViewById(R.id.announcement_title);
        timeView = (TextView)findViewById(R.id.announcement_time);

        if(!TextUtils.isEmpty(titleText)){
            titleView.setText(titleText);
        }
        // A time of 0 clears the label instead of being formatted.
        if(0 != publishTime){
           timeView.setText( DisplayUtil.formatTime(publishTime, "yyyy-MM-dd HH:mm"));
        }else{
            timeView.setText("");
        }

        Bundle bundle = new Bundle();
        bundle.putString("key_rich_text", contentText);
        detailFragment = AnnouncementFragment.newInstance(bundle);
        // The fragment is added only when the container is empty, so an activity whose fragment
        // manager already holds one there doesn't get a second copy.
        if(detailFragment != null
                && getSupportFragmentManager().findFragmentById(R.id.announcement_detail_content) == null){
            getSupportFragmentManager().beginTransaction().add(R.id.announcement_detail_content,detailFragment).commit();
        }
    }

}
