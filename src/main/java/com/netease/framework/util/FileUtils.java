/*
 * File helpers that work on paths or File objects: copying a stream into a file, existence checks,
 * recursive delete and size. It also has a readable size formatter, which formatFileSize serves as
 * well.
 */
package com.netease.framework.util;

import com.netease.framework.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

public class FileUtils {
    /**
     * Units go up in steps of 1024; TB is the largest, so bigger sizes stay in TB.
     */
    private static final String[] UNITS = {"B", "KB", "MB", "GB", "TB"};

    /**
     * Copies the stream into the file and closes the stream; failures are logged.
     */
    public static void copy(InputStream in, File target) {
        // Try-with-resources closes both the given stream and the output file, even when a read or
        // write fails.
        try (InputStream input = in; OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((count = input.read(buffer)) > 0) {
                out.write(buffer, 0, count);
            }
        } catch (IOException e) {
            Logger.error("FileUtils", "copy to " + target + ": " + e.getMessage());
        }
    }

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isFileExist(String path) {
        // Only a regular file counts here, while exists also accepts a folder.
        return path != null && new File(path).isFile();
    }

    /**
     * Deletes a file or a whole folder.
     */
    public static void deleteFile(String path) {
        if (path != null) {
            delete(new File(path));
        }
    }

    private static void delete(File file) {
        // listFiles is null for a plain file or an unreadable folder, so files go straight to
        // delete. Children are removed first because a folder has to be empty before it can be
        // deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /**
     * Size of a file, or of everything inside a folder.
     */
    public static long getFileSize(File file) {
        // A null listing is taken as a plain file and its length is used; a folder's own entry
        // adds nothing.
        File[] children = file.listFiles();
        if (children == null) {
            return file.length();
        }
        long size = 0;
        for (File child : children) {
            size += getFileSize(child);
        }
        return size;
    }

    /**
     * E.g. 0 gives "0.0B", 1536 gives "1.5KB".
     */
    public static String formatSize(long bytes) {
        double size = bytes;
        int unit = 0;
        // Divides by 1024 per step: 1536 becomes 1.5 with unit KB.
        while (size >= 1024 && unit < UNITS.length - 1) {
            size /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", size, UNITS[unit]);
    }

    public static String formatFileSize(long bytes) {
        return formatSize(bytes);
    }
}
