package com.netease.edu.ucmooc.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.netease.edu.ucmooc.activity.ActivityBrowser;
import com.netease.edu.ucmooc.activity.ActivityCourseDetail;
import com.netease.edu.ucmooc.activity.ActivityMain;
import com.netease.edu.ucmooc.activity.ActivitySchemeLauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SchemeHandlerTest {

    /**
     * The launcher runs without a host activity, so the intent it starts is read from the
     * application's shadow.
     */
    private Intent open(String link) {
        Application app = RuntimeEnvironment.getApplication();
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        assertEquals(ActivitySchemeLauncher.class.getName(),
                app.getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Robolectric.buildActivity(ActivitySchemeLauncher.class, view).setup();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void courseLinkOpensTheCourse() {
        Intent intent = open("ucmooc://course?courseId=7&termId=8");
        assertEquals(ActivityCourseDetail.class.getName(), intent.getComponent().getClassName());
        assertEquals(7L, intent.getLongExtra("course_id", 0));
        assertEquals(8L, intent.getLongExtra("term_id", 0));
        // courseId 7 and termId 8 arrive as long extras, and key_intent_from is expected to be 3.
        assertEquals(3, intent.getIntExtra("key_intent_from", 0));
    }

    @Test
    public void browserLinkOpensThePage() {
        // The url parameter is percent-encoded; key_url must hold it decoded.
        Intent intent = open("ucmooc://browser?url=http%3A%2F%2Fwww.learning.example%2Fa.htm");
        assertEquals(ActivityBrowser.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://www.learning.example/a.htm", intent.getStringExtra("key_url"));
    }

    @Test
    public void badLinkOpensMainScreen() {
        // "abc" is not a number, so the course id cannot be read.
        Intent intent = open("ucmooc://course?courseId=abc");
        assertEquals(ActivityMain.class.getName(), intent.getComponent().getClassName());
    }
}
