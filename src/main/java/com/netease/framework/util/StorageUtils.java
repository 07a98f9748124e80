/*
 * Finds external storage roots. One path comes from Environment; getSdcardPaths instead takes the
 * app's external files directories and cuts each one back to its volume root.
 */
package com.netease.framework.util;

import android.content.Context;
import android.os.Environment;

import com.netease.framework.app.BaseApplication;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class StorageUtils {
    public static String getSdcardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }

    public static String getStoragePath() {
        return getSdcardPath();
    }

    /**
     * The roots of every external storage the app may write to, the primary one first.
     */
    public static List<String> getSdcardPaths() {
        List<String> paths = new ArrayList<String>();
        Context context = BaseApplication.getApplication();
        for (File dir : context.getExternalFilesDirs(null)) {
            // getExternalFilesDirs gives null for a volume that is not mounted right now.
            if (dir == null) {
                continue;
            }
            String path = dir.getAbsolutePath();
            int app = path.indexOf("/Android/data/");
            // For example, /storage/card/Android/data/pkg/files becomes /storage/card; a path
            // without the marker, or with it at index 0, is kept whole.
            String root = app > 0 ? path.substring(0, app) : path;
            // Drops repeats, so each root appears once, in the order the directories came.
            if (!paths.contains(root)) {
                paths.add(root);
            }
        }
        // Falls back to the primary path, so the returned list is never empty.
        if (paths.isEmpty()) {
            paths.add(getSdcardPath());
        }
        return paths;
    }
}
