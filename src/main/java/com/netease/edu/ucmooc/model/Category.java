/*
 * Category record: id, name and icon URL, with two reserved id values.
 */
package com.netease.edu.ucmooc.model;

import com.netease.framework.util.NoProguard;

public class Category implements NoProguard {
    public static final int ID_ALL = -1;
    public static final int ID_MORE = -1000;

    public long id;
    public String name;
    public String iconUrl;

}
