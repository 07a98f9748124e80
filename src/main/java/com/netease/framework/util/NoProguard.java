package com.netease.framework.util;

/**
 * Marks a class whose names must survive shrinking (it is mapped from JSON or called from JS).
 */
public interface NoProguard {
}
