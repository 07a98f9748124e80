package com.netease.edu.ucmooc.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names for files kept in the download cache.
 */
public class FileNameUtil {

    /**
     * The time as digits down to the millisecond, e.g. "20240102030405006".
     */
    public static String getFileName(long timeStamp) {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.US).format(new Date(timeStamp));
    }
}
