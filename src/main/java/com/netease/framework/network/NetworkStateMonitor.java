/*
 * Shared instance whose availability check defers to NetworkMonitor; its listener type adds
 * nothing to NetworkMonitor.NetworkListener.
 */
package com.netease.framework.network;

public class NetworkStateMonitor {
    public interface NetworkChangeListener extends NetworkMonitor.NetworkListener {
    }

    private static final NetworkStateMonitor sInstance = new NetworkStateMonitor();

    public static NetworkStateMonitor getInstance() {
        return sInstance;
    }

    public boolean isNetworkAvailable() {
        return NetworkMonitor.getInstance().isNetworkAvailable();
    }
}
