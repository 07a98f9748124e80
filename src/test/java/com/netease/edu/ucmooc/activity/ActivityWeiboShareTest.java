/*
 * Checks the Weibo share screen: it is started through its own start method and built from the
 * intent that call fires. Its edit box must hold the given text, and the count label must follow
 * the text as it changes.
 */
package com.netease.edu.ucmooc.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.netease.edu.ucmooc.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityWeiboShareTest {

    @Test
    public void prefillsTextAndCountsWhatIsLeft() {
        ActivityWeiboShare.start(Robolectric.setupActivity(Activity.class), "#好课# 来学习", "http://www.learning.example/c/1", null);
        ActivityWeiboShare screen = Robolectric.buildActivity(ActivityWeiboShare.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();

        EditText edit = (EditText) screen.findViewById(R.id.share_to_edit);
        assertEquals("#好课# 来学习", edit.getText().toString());
        // The label follows the edit box's content: replacing the eight-character prefilled text
        // with three characters raises the count from 122 to 127.
        assertEquals("122", ((TextView) screen.findViewById(R.id.left_share_text)).getText().toString());
        edit.setText("abc");
        assertEquals("127", ((TextView) screen.findViewById(R.id.left_share_text)).getText().toString());
    }
}
