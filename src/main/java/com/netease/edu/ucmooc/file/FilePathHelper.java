package com.netease.edu.ucmooc.file;

import java.io.File;

/**
 * The download folder under a storage root. Tasks before version 3 kept their files directly in
 * the app's folder; later ones in its download sub-folder.
 */
public class FilePathHelper {

    public static String getFolderPath(String root, int taskVersion) {
        String folder = root + File.separator + "ucmooc" + File.separator;
        return taskVersion < 3 ? folder : folder + "download" + File.separator;
    }
}
