/*
 * Checks that ids compiled into R agree with the runtime resources: a fixed color id, that color's
 * value, and the entry name behind R.xml.config.
 */
package com.netease.edu.ucmooc;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    @Test
    public void committedIdsResolveToTheAppsResources() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals(0x7f040000, R.color.color_2bd987);
        assertEquals(0xff2bd987, ContextCompat.getColor(context, R.color.color_2bd987));
        // The entry name must read back as config, so the id resolves to that xml file.
        assertEquals("config", context.getResources().getResourceEntryName(R.xml.config));
    }
}
