package com.netease.edu.ucmooc.config;

import static com.netease.edu.ucmooc.testutil.StandInServer.idleUntil;
import static com.netease.edu.ucmooc.testutil.StandInServer.put;
import static org.junit.Assert.assertNotNull;

import com.netease.edu.ucmooc.account.AccountHelper;
import com.netease.edu.ucmooc.testutil.StandInServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class ServerConfigTest {
    @BeforeClass
    public static void startServer() throws IOException {
        StandInServer.start();
        // fetched by the app's start-up; bit 0 (the ijk player) cleared
        put("study.example/pub/ucmooc/config/ConfigData.json", "{\"playerFlags\":2}");
    }

    @AfterClass
    public static void stopServer() throws IOException {
        StandInServer.stop();
    }

    @Test
    public void startUpAppliesAndKeepsTheServersConfig() throws Exception {
        // Start-up applies the config asynchronously, so the test lets queued work run until
        // isIjkEnabled turns false instead of checking only once.
        idleUntil(() -> !ServerConfig.getInstance().isIjkEnabled());

        // The applied config must also be persisted under the key server_config and be readable
        // back as a ConfigData.
        assertNotNull(AccountHelper.load("server_config", ServerConfig.ConfigData.class));
    }
}
