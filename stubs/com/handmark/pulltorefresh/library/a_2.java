package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.view.View;

/**
 * Stands in for a class of the app's PullToRefresh fork (Chris Banes' Android-PullToRefresh, not
 * served), ProGuard name a_2: the one global setting of which view a list shows while it refreshes.
 * Working replacement.
 */
public class a_2 {

    /** Makes the view shown above a list while it refreshes. */
    public interface LoadingViewProvider {
        View createLoadingView(Context context);
    }

    private static final a_2 INSTANCE = new a_2();

    private LoadingViewProvider provider;

    public static a_2 a() {
        return INSTANCE;
    }

    public void a(LoadingViewProvider provider) {
        this.provider = provider;
    }

    LoadingViewProvider getProvider() {
        return provider;
    }
}
