/*
 * Opens ActivityTest through its start helper and checks that a fragment fills fragment_container.
 * It then enters 42 and clicks, and checks that the screen it starts receives 42 as
 * key_live_room_id.
 */
package com.netease.edu.ucmooc.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.netease.edu.ucmooc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityTestTest {

    @Test
    public void enteredIdStartsTheModule() {
        Application app = RuntimeEnvironment.getApplication();
        // The started activity is read from the application's shadow rather than from the
        // launching activity's shadow.
        ActivityTest.start(Robolectric.setupActivity(Activity.class));
        ActivityTest screen = Robolectric.buildActivity(ActivityTest.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        assertNotNull(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_container));

        ((EditText) screen.findViewById(R.id.edit_text)).setText("42");
        // The entered text "42" reaches the started screen as a long extra.
        screen.findViewById(R.id.click_to_test).performClick();

        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(42L, intent.getLongExtra("key_live_room_id", 0));
    }
}
