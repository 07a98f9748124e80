/*
 * Keeps the process's application object in a static field and weak references to network
 * listeners. onCreate lets a subclass build networkReceiver and registers it for connectivity
 * changes, and onTerminate unregisters it.
 */
package com.netease.framework.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.netease.framework.network.NetworkMonitor;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the application instance and tells the registered screens when the network changes
 * (the receiver is made by {@link #initNetworkReceiver()}).
 */
public class BaseApplication extends Application {
    private static BaseApplication sInstance;

    protected BroadcastReceiver networkReceiver;

    /**
     * Weak references let a listener that is never removed, such as a destroyed screen, still be
     * collected. Copy-on-write allows entries to be removed while the list is being iterated.
     */
    protected final List<WeakReference<NetworkMonitor.NetworkListener>> networkListeners =
            new CopyOnWriteArrayList<WeakReference<NetworkMonitor.NetworkListener>>();

    public BaseApplication() {
        // The field is set in the constructor, so getApplication returns null until the platform
        // creates the application.
        sInstance = this;
    }

    public static BaseApplication getApplication() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initNetworkReceiver();
        if (networkReceiver != null) {
            registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @Override
    public void onTerminate() {
        if (networkReceiver != null) {
            unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        super.onTerminate();
    }

    /**
     * This does nothing here, so no receiver is registered unless a subclass sets networkReceiver.
     */
    protected void initNetworkReceiver() {
    }

    public void addNetworkListener(NetworkMonitor.NetworkListener listener) {
        // Removing first keeps one entry per listener, so adding the same listener twice doesn't
        // make it hear each change twice.
        removeNetworkListener(listener);
        networkListeners.add(new WeakReference<NetworkMonitor.NetworkListener>(listener));
    }

    public void removeNetworkListener(NetworkMonitor.NetworkListener listener) {
        for (WeakReference<NetworkMonitor.NetworkListener> ref : networkListeners) {
            // This also drops entries whose listener has already been collected.
            if (ref.get() == null || ref.get() == listener) {
                networkListeners.remove(ref);
            }
        }
    }

    public void registerListener(NetworkMonitor.NetworkListener listener) {
        addNetworkListener(listener);
    }

    public void unregisterListener(NetworkMonitor.NetworkListener listener) {
        removeNetworkListener(listener);
    }

    /**
     * A screen in front that listens to the network is told of changes until it pauses.
     */
    public void onActivityResumed(Activity activity) {
        if (activity instanceof NetworkMonitor.NetworkListener) {
            addNetworkListener((NetworkMonitor.NetworkListener) activity);
        }
    }

    public void onActivityPaused(Activity activity) {
        if (activity instanceof NetworkMonitor.NetworkListener) {
            removeNetworkListener((NetworkMonitor.NetworkListener) activity);
        }
    }
}
