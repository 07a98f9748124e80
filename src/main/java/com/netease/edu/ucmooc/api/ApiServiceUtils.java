package com.netease.edu.ucmooc.api;

/**
 * Language codes of the server's subtitle keys (SrtKey.lang).
 */
public class ApiServiceUtils {
    public static final int LANG_CHINESE = 1;
    public static final int LANG_ENGLISH = 2;
}
