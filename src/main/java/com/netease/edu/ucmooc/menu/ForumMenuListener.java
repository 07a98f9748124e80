package com.netease.edu.ucmooc.menu;

/**
 * Told which item of a menu dialog was chosen.
 */
public interface ForumMenuListener {
    void onClick(int which);
}
