/*
 * Drives Logger end to end in a temporary folder. No zip can be made until something is logged.
 * The feedback zip must then hold exactly one entry, app.log, with each line in level/tag form,
 * and deleteZip must remove the file.
 */
package com.netease.framework.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void feedbackZipHoldsTheLogAndIsDeletedAfterUpload() throws Exception {
        Logger.init("test", folder.getRoot());
        // Nothing has been logged since init, so createZip reports false.
        assertFalse(Logger.createZip("feedback.zip"));

        Logger.info("ActivityFeedback", "Submit success...");
        Logger.error("ActivityFeedback", "upload failed");
        assertTrue(Logger.createZip("feedback.zip"));

        File zip = Logger.getZipFile("feedback.zip");
        ZipInputStream in = new ZipInputStream(new FileInputStream(zip));
        ZipEntry entry = in.getNextEntry();
        ByteArrayOutputStream text = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // Copies the entry to its end; read returns -1 there, which the > 0 test stops on.
        for (int n; (n = in.read(buffer)) > 0; ) {
            text.write(buffer, 0, n);
        }
        // A second entry would mean something besides the log went into the zip.
        assertFalse(in.getNextEntry() != null);
        in.close();
        String log = text.toString("UTF-8");
        assertTrue(log.contains("I/ActivityFeedback: Submit success..."));
        assertTrue(log.contains("E/ActivityFeedback: upload failed"));
        assertEquals("app.log", entry.getName());

        // getZipFile kept the path, so existence can be checked after deletion.
        Logger.deleteZip();
        assertFalse(zip.exists());
    }
}
