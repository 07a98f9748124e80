/*
 * Maps a version JSON through JsonMapper into AppVersionInfo. It then checks how getAppUpgradeType
 * ranks an installed version against the lowest, prompt and newest versions. It also checks that
 * an empty required field makes the mapper return null.
 */
package com.netease.framework.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.JsonParser;
import com.netease.edu.study.model.app.AppVersionInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonMapperTest {
    private static final String VERSION = "{\"depict\":\"修复问题\",\"title\":\"新版本\",\"apkUrl\":\"http://127.0.0.1/app.apk\","
            + "\"lowestSupportVersion\":\"1.5\",\"promtSupportVersion\":\"2.1\",\"newestSupportVersion\":\"2.10.0\"}";

    @Test
    public void serverResultsMapIntoTheModelThatDecidesAnUpgrade() {
        AppVersionInfo info = (AppVersionInfo) new JsonMapper()
                .fromJsonByType(new JsonParser().parse(VERSION), AppVersionInfo.class);

        assertEquals("http://127.0.0.1/app.apk", info.apkUrl);
        // 1.4.9 is below the lowest supported 1.5, so the app needs a restore; 2.0 is below the
        // prompt version 2.1, so it gets a partial upgrade.
        assertEquals(AppVersionInfo.TYPE_NEED_RESTORE, info.getAppUpgradeType("1.4.9"));
        assertEquals(AppVersionInfo.TYPE_HAS_PARTIAL_VERSION, info.getAppUpgradeType("2.0"));
        // 2.9 is older than 2.10: parts compare as numbers, not as text.
        assertEquals(AppVersionInfo.TYPE_HAS_NEW_VERSION, info.getAppUpgradeType("2.9"));
        // 2.10 equals the newest version 2.10.0, so no upgrade is offered; a missing third part
        // counts as equal.
        assertEquals(AppVersionInfo.TYPE_NONE, info.getAppUpgradeType("2.10"));
    }

    @Test
    public void aModelMissingARequiredFieldIsDropped() {
        // Only apkUrl changes, to an empty value, so the null result comes from that field alone.
        String noApk = VERSION.replace("\"apkUrl\":\"http://127.0.0.1/app.apk\",", "\"apkUrl\":\"\",");

        assertNull(new JsonMapper().fromJsonByType(noApk, AppVersionInfo.class));
    }
}
