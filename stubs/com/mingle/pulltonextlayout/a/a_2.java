package com.mingle.pulltonextlayout.a;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Stands in for PullToNextLayout's fragment adapter (zzz40500's PullToNextLayout, not served) under
 * its ProGuard-shrunk name. Working replacement: b(count) items shown by a few fragments taken in
 * turn, item n by fragment n % fragments.
 */
public class a_2 {

    private final FragmentManager fragmentManager;
    private final ArrayList<Fragment> fragments;
    private int count;

    public a_2(FragmentManager fragmentManager, ArrayList<Fragment> fragments) {
        this.fragmentManager = fragmentManager;
        this.fragments = fragments;
        count = fragments.size();
    }

    /** Sets the number of items. */
    public void b(int count) {
        this.count = count;
    }

    /** The fragment that shows item position. */
    public Fragment c(int position) {
        return fragments.isEmpty() ? null : fragments.get(position % fragments.size());
    }

    public int getCount() {
        return count;
    }

    public FragmentManager getFragmentManager() {
        return fragmentManager;
    }
}
