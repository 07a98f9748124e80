/*
 * Follows the screens the app opens at start. The splash waits on the main looper's clock and then
 * starts either the guide pager or the main screen, and the guide hands off to the main screen
 * from its last page. Whether the guide appears depends on whether it was shown before, which the
 * second test sets up by building the guide once. The third test checks that, with the main screen
 * already running, the splash closes without starting anything, and that destroying the main
 * screen sets the application's isStartupPending flag.
 */
package com.netease.edu.ucmooc.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;

import com.netease.edu.ucmooc.R;
import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.testutil.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartChainTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void firstRunGoesFromTheSplashThroughTheGuideToTheMainScreen() {
        ActivityWelcome splash = Robolectric.setupActivity(ActivityWelcome.class);
        Intent next = afterSplash(splash);
        assertEquals(ActivityAnimGuide.class.getName(), next.getComponent().getClassName());

        ActivityAnimGuide guide = Robolectric.buildActivity(ActivityAnimGuide.class, next).setup().get();
        ((ViewPager) guide.findViewById(R.id.pager)).setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        guide.findViewById(R.id.page_root).performClick();
        Intent main = shadowOf(guide).getNextStartedActivity();
        assertEquals(ActivityMain.class.getName(), main.getComponent().getClassName());
        // The main screen is expected to carry tab 0; the default of -1 makes a missing extra
        // fail.
        assertEquals(0, main.getIntExtra("key_launch_tab", -1));
        assertTrue(guide.isFinishing());
    }

    @Test
    public void aLaterRunGoesFromTheSplashToTheMainScreen() {
        // The guide shown once (a first run) is not shown again.
        Robolectric.buildActivity(ActivityAnimGuide.class).setup();

        Intent next = afterSplash(Robolectric.setupActivity(ActivityWelcome.class));
        assertEquals(ActivityMain.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra("key_launch_tab", -1));
    }

    @Test
    public void theSplashOnlyClosesWhileTheMainScreenRuns() {
        ActivityController<ActivityMain> main = Robolectric.buildActivity(ActivityMain.class).setup();
        ActivityWelcome splash = Robolectric.setupActivity(ActivityWelcome.class);
        // Two seconds of looper time covers the splash delay, the same amount afterSplash uses.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        assertNull(shadowOf(splash).getNextStartedActivity());

        main.destroy();
        assertTrue(UcmoocApplication.getInstance().isStartupPending);
    }

    /**
     * Checks that nothing starts before the delay runs, then advances the clock two seconds. It
     * returns the started intent, which must exist, after checking that the splash is finishing.
     */
    private static Intent afterSplash(ActivityWelcome splash) {
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        return next;
    }
}
