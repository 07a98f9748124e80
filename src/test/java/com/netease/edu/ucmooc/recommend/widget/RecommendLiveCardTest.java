/*
 * Binds a RecommendLiveCard to a live record parsed by Gson and checks that a click starts
 * ActivityLive carrying live id 42. It then builds that activity from the intent and checks that
 * the id is read back. A start time of 0 and a finish time of Long.MAX_VALUE cover any current
 * time.
 */
package com.netease.edu.ucmooc.recommend.widget;

import android.app.Application;
import android.content.Intent;

import com.google.gson.Gson;
import com.netease.edu.study.live.ui.activity.ActivityLive;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.recommend.model.RecommendLiveVo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class RecommendLiveCardTest {

    @Test
    public void clickOpensTheLiveScreenWithTheLiveId() {
        Application app = RuntimeEnvironment.getApplication();
        // The card is built on the application context, so the activity it starts is recorded on
        // the application's shadow.
        RecommendLiveCard card = new RecommendLiveCard(app);
        card.bind(new Gson().fromJson("{\"liveId\":42,\"liveName\":\"直播课\",\"liveStartTime\":0,"
                + "\"liveFinishedTime\":" + Long.MAX_VALUE + "}", RecommendLiveVo.class));
        card.performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(ActivityLive.class.getName(), intent.getComponent().getClassName());
        // Setting up the activity from the captured intent shows that the id survives the trip
        // through the extras.
        ActivityLive live = Robolectric.buildActivity(ActivityLive.class, intent).setup().get();
        assertEquals(42L, live.getLiveRoomId());
    }
}
