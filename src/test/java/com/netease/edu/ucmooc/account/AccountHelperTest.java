/*
 * Robolectric tests of AccountHelper's stored settings. The mobile-download switch and sdcard path
 * must be seen by the download code. Bind info is needed until a value is stored, and again after
 * null is saved.
 */
package com.netease.edu.ucmooc.account;

import com.netease.edu.ucmooc.app.UcmoocApplication;
import com.netease.edu.ucmooc.util.DownloadPathResolver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(application = UcmoocApplication.class)
public class AccountHelperTest {

    @Test
    public void downloadSettingsReachTheDownloadEngine() {
        // Mobile downloads start disabled; setAllow2GDownload(true) is what turns
        // isMobileNetworkAllowed on.
        assertFalse(AccountHelper.isMobileNetworkAllowed());
        AccountHelper.setAllow2GDownload(true);
        AccountHelper.setSdcardPath("/storage/card");

        assertTrue(AccountHelper.isMobileNetworkAllowed());
        // Download paths nest the chosen root, then the first argument, then the second:
        // /storage/card/2/9 with Unix separators.
        assertEquals("/storage/card" + File.separator + 2 + File.separator + "9",
                DownloadPathResolver.resolve(2, "9"));
    }

    @Test
    public void bindInfoIsFetchedUntilOneIsStoredAndAgainAfterABadAnswer() {
        assertTrue(AccountHelper.isBindInfoNeeded());
        // Any stored map, here one entry, is enough to stop further fetching.
        AccountHelper.save("apk_bind_info", Collections.singletonMap("channel", "x"));
        assertFalse(AccountHelper.isBindInfoNeeded());

        // Saving null clears the stored value, so bind info is needed again and load returns null.
        AccountHelper.save("apk_bind_info", null);

        assertTrue(AccountHelper.isBindInfoNeeded());
        assertNull(AccountHelper.load("apk_bind_info", Object.class));
    }
}
