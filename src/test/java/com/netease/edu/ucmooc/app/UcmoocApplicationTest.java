/*
 * Checks the work the application does when it is created. Robolectric creates the application
 * before the test body runs, so the test only inspects the results: the database session and file,
 * the skin archive in the files directory and the live module. It then waits for the two settings
 * requests that startup sends to the server, whose answers startServer registers.
 */
package com.netease.edu.ucmooc.app;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.netease.edu.ucmooc.app.module.ModuleManager;
import com.netease.edu.ucmooc.testutil.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

import server.CourseServer;

@RunWith(RobolectricTestRunner.class)
public class UcmoocApplicationTest {
    private static final String CONFIG = "study.example/pub/ucmooc/config/ConfigData";
    private static final String APK_BIND = "cms.example/u/json/cms/android_ucmooc_phone_apkBindInfo.json";

    @BeforeClass
    public static void startServer() throws Exception {
        StandInServer.start();
        StandInServer.put(CONFIG, "{\"playerFlags\":1}");
        StandInServer.put(APK_BIND, "{\"apkBindInfo\":[]}");
    }

    @AfterClass
    public static void stopServer() throws Exception {
        StandInServer.stop();
    }

    @Test
    public void firstStartOpensTheDatabaseAndFetchesTheServerSettings() throws Exception {
        UcmoocApplication app = (UcmoocApplication) RuntimeEnvironment.getApplication();

        assertNotNull(app.daoSession);
        assertTrue(app.getDatabasePath("netease_edu_ucmooc.db").exists());
        assertTrue(new File(app.getFilesDir(), "skin/ucmooc.zip").exists());
        assertNotNull(ModuleManager.getInstance().getLiveModule());
        // These requests may still be in flight after startup, so the test waits until both paths
        // have been requested.
        StandInServer.idleUntil(() -> requested(CONFIG) && requested(APK_BIND));
    }

    /**
     * True once any recorded request matches the path; recorded paths start with "/".
     */
    private static boolean requested(String path) {
        for (CourseServer.Request request : StandInServer.requests()) {
            if (request.path.equals("/" + path)) {
                return true;
            }
        }
        return false;
    }
}
