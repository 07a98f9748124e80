/*
 * Writes every message to logcat under one global tag, with the caller's tag inside the text.
 * After init has named a folder, it also appends the message to one log file there. All level
 * methods funnel into write, and the short names are aliases. createZip packs the folder's log
 * files and remembers the zip so deleteZip can remove it later. Writing and zipping share one
 * lock, so no line is appended while the log is being zipped.
 */
package com.netease.framework.log;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * The app's logger: every line goes to logcat and, once {@link #init} named a folder, is appended
 * to the log file there, so that feedback can send the log as a zip.
 */
public class Logger {
    private static final String LOG_FILE = "app.log";
    /**
     * That is 1 MiB. Once the file reaches this size, the next line truncates it.
     */
    private static final long MAX_LOG_SIZE = 1024 * 1024;

    private static String sTag = "Logger";
    private static File sLogDir;
    private static File sZipFile;

    public static synchronized void init(String tag, File dir) {
        sTag = tag;
        if (dir != null) {
            // Logs go to a log subfolder of the given folder. A null folder keeps the folder set
            // earlier, if any.
            sLogDir = new File(dir, "log");
            sLogDir.mkdirs();
        }
    }

    public static void verbose(String tag, String msg) {
        write(Log.VERBOSE, tag, msg);
    }

    public static void debug(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void d(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void log(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void info(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void warn(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void w(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    /**
     * Accepts any object, and String.valueOf turns null into the text null.
     */
    public static void error(String tag, Object msg) {
        write(Log.ERROR, tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        write(Log.ERROR, tag, msg);
    }

    private static synchronized void write(int priority, String tag, String msg) {
        // Logcat gets the global tag from init, and the caller's tag moves into the message.
        Log.println(priority, sTag, tag + ": " + msg);
        if (sLogDir == null) {
            return;
        }
        File file = new File(sLogDir, LOG_FILE);
        // Starts over when the file has grown too large, so the zip stays small.
        boolean append = file.length() < MAX_LOG_SIZE;
        try (FileWriter writer = new FileWriter(file, append)) {
            String time = new SimpleDateFormat("MM-dd HH:mm:ss.SSS", Locale.US).format(new Date());
            // The priority indexes this string, so 2 gives V, 3 D, 4 I, 5 W, 6 E and 7 A. A line
            // reads as the time, then D/Tag: text.
            writer.write(time + " " + "??VDIWEA".charAt(priority) + "/" + tag + ": " + msg + "\n");
        } catch (IOException e) {
            // A failed file write is reported to logcat only; the caller never sees it.
            Log.w(sTag, "log file: " + e.getMessage());
        }
    }

    /**
     * Zips the log files into a file of that name in the log folder; false when there is no log
     * to send or zipping fails.
     */
    public static synchronized boolean createZip(String zipName) {
        // listFiles returns null when the folder is missing or can't be read.
        File[] logs = sLogDir == null ? null : sLogDir.listFiles();
        if (logs == null || logs.length == 0) {
            return false;
        }
        File zip = getZipFile(zipName);
        boolean hasEntry = false;
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            for (File log : logs) {
                // Skips folders, the zip being written and earlier zips, so a zip never packs
                // itself or another zip.
                if (log.isFile() && !log.equals(zip) && !log.getName().endsWith(".zip")) {
                    out.putNextEntry(new ZipEntry(log.getName()));
                    copy(new FileInputStream(log), out);
                    out.closeEntry();
                    hasEntry = true;
                }
            }
        } catch (IOException e) {
            Log.w(sTag, "zip: " + e.getMessage());
            // A partly written zip is deleted when zipping fails.
            zip.delete();
            return false;
        }
        // Only log files count, so a folder holding nothing but zips gives no archive.
        if (!hasEntry) {
            zip.delete();
            return false;
        }
        // The zip is remembered so that deleteZip can remove the one that was sent.
        sZipFile = zip;
        return true;
    }

    public static File getZipFile(String zipName) {
        return new File(sLogDir, zipName);
    }

    public static synchronized void deleteZip() {
        if (sZipFile != null) {
            sZipFile.delete();
            sZipFile = null;
        }
    }

    /**
     * Closes the input but not the zip stream, which must stay open for further entries.
     */
    private static void copy(InputStream in, OutputStream out) throws IOException {
        try {
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
        }
    }
}
