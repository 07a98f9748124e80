package com.netease.edu.ucmooc.util;

import com.netease.edu.ucmooc.account.AccountHelper;

import java.io.File;

/**
 * Where the download engine puts a lesson's files: a folder per module type and lesson under the
 * storage path from settings.
 */
public class DownloadPathResolver {

    public static String resolve(long moduleType, String lessonId) {
        return AccountHelper.getStoragePath() + File.separator + moduleType + File.separator + lessonId;
    }
}
