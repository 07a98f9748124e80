package com.mingle.pulltonextlayout;

import android.view.View;

/**
 * Stands in for PullToNextLayout's item-select listener (zzz40500's PullToNextLayout, not served)
 * under its ProGuard-shrunk name: a(position, view) is called when an item is shown.
 */
public interface c_2 {
    void a(int position, View view);
}
