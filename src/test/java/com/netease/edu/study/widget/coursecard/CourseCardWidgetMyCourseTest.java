/*
 * Robolectric test of CourseCardWidgetMyCourse. Learn status 2 shows the bought-expired text and
 * dims the title to alpha 0.4. setGray(false) brings the title back to full alpha.
 */
package com.netease.edu.study.widget.coursecard;

import android.widget.TextView;

import com.netease.edu.study.res.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class CourseCardWidgetMyCourseTest {

    @Test
    public void boughtExpiredStateIsShownAndDimsTheCardUntilUngrayed() {
        CourseCardWidgetMyCourse card = new CourseCardWidgetMyCourse(RuntimeEnvironment.getApplication());
        // Status 2 is the bought-and-expired state; setting it also grays the card.
        card.setLearnStatusView(2);
        TextView status = (TextView) card.findViewById(R.id.course_learn_status);
        assertEquals(card.getResources().getString(R.string.course_bought_expired), status.getText().toString());
        // A delta of 0 demands an exact alpha, not an approximate one.
        assertEquals(0.4f, card.findViewById(R.id.course_title).getAlpha(), 0f);
        card.setGray(false);
        assertEquals(1f, card.findViewById(R.id.course_title).getAlpha(), 0f);
    }
}
