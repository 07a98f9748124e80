/*
 * Answers connectivity questions from the system ConnectivityManager, reached through the
 * application context. Every check starts from getActiveNetworkInfo, so a missing service or no
 * active network reads as offline. isConnected and isNetworkConnected are plain aliases of
 * isNetworkAvailable. A single eagerly built instance is shared by all callers.
 */
package com.netease.framework.network;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.netease.framework.app.BaseApplication;

public class NetworkMonitor {
    public interface NetworkListener {
        void onNetworkChanged(Intent intent, NetworkInfo info);
    }

    private static final NetworkMonitor sInstance = new NetworkMonitor();

    public static NetworkMonitor getInstance() {
        return sInstance;
    }

    public NetworkInfo getActiveNetworkInfo() {
        ConnectivityManager cm = (ConnectivityManager) BaseApplication.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null here means either the service was not found or no network is currently active.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo info = getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public boolean isConnected() {
        return isNetworkAvailable();
    }

    public boolean isNetworkConnected() {
        return isNetworkAvailable();
    }

    public boolean isWifi() {
        NetworkInfo info = getActiveNetworkInfo();
        // Checks only the network type, so a WiFi network that is not yet connected still counts;
        // isWifiConnected adds the connected test.
        return info != null && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public boolean isWifiConnected() {
        return isWifi() && isNetworkAvailable();
    }
}
