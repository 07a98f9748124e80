/*
 * Robolectric test that ActivityCourseAnnouncementDetail, started with the intent built by its own
 * startAnnouncement, shows the given title. It also formats the time as yyyy-MM-dd HH:mm in the
 * default locale and time zone.
 */
package com.netease.edu.ucmooc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class ActivityCourseAnnouncementDetailTest {

    @Test
    public void anAnnouncementShowsItsTitleAndTime() {
        // A fixed epoch-millisecond time; the expected text is formatted the same way below, so
        // the test holds in any time zone.
        long time = 1700000000000L;
        Intent intent = ForumTestData.startFrom(
                host -> ActivityCourseAnnouncementDetail.startAnnouncement(host, "期中考试安排", time, "<p>考试</p>"));
        ActivityCourseAnnouncementDetail activity = Robolectric
                .buildActivity(ActivityCourseAnnouncementDetail.class, intent).setup().get();

        assertEquals("期中考试安排", ((TextView) activity.findViewById(R.id.announcement_title)).getText().toString());
        // Expects minutes precision with no seconds, under the JVM's default locale.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time)),
                ((TextView) activity.findViewById(R.id.announcement_time)).getText().toString());
    }
}
