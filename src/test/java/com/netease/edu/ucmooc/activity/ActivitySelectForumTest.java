/*
 * Checks that the sub-forum picker returns the chosen entry to its caller. The forum home data is
 * put straight into the application's data center from ForumTestData.HOME rather than fetched. The
 * picker is opened for a result with forum 11 (第1周) already chosen. A tap on list position 3
 * followed by confirm must then return RESULT_OK with forum 13 and 第3周.
 */
package com.netease.edu.ucmooc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ExpandableListView;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.model.forum.ForumHomeResultPackage;
import com.netease.framework.model.JsonMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class ActivitySelectForumTest {

    @Test
    public void theChosenSubForumGoesBackToThePost() {
        // The home data is stored before the activity is built, so the picker finds it when it
        // starts.
        UcmoocApplication.getInstance().getDataCenter().setForumHomeResult((ForumHomeResultPackage) new JsonMapper()
                .fromJsonByType(ForumTestData.HOME, ForumHomeResultPackage.class));
        // as the post editor asks for it (request 3), with the forum chosen so far
        Intent intent = ForumTestData.startFrom(host -> host.startActivityForResult(
                new Intent(host, ActivitySelectForum.class).putExtra("key_forum_id", 11L)
                        .putExtra("key_forum_name", "第1周"), 3));

        ActivitySelectForum select = Robolectric.buildActivity(ActivitySelectForum.class, intent).setup().get();
        ExpandableListView list = (ExpandableListView) select.findViewById(R.id.select_forum_expand_listview);
        // forum 1 is open with its five weeks; the third week is chosen
        list.performItemClick(null, 3, 0);
        select.findViewById(R.id.select_forum_confirm_btn).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(select).getResultCode());
        assertEquals(13, shadowOf(select).getResultIntent().getLongExtra("key_forum_id", 0));
        assertEquals("第3周", shadowOf(select).getResultIntent().getStringExtra("key_forum_name"));
    }
}
