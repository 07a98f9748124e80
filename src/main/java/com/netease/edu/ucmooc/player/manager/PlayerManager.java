/*
 * Holds the continuous play switch and the video quality for one player, and reports changes. The
 * continuous play state itself is not kept here: setContinuousPlay writes it to AccountHelper and
 * can notify every SpeedChangeLitener. Quality lives in a field and is reported to the single
 * QualitySwitchListener.
 */
package com.netease.edu.ucmooc.player.manager;

import com.netease.edu.ucmooc.account.AccountHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Playback settings shared by the player's controls: continuous play and the video quality.
 */
public class PlayerManager {

    public interface SpeedChangeLitener {
        void onStateChanged(boolean flag);
    }

    public interface QualitySwitchListener {
        void onQualitySwitched(int quality);
    }

    private final List<SpeedChangeLitener> listeners = new ArrayList<SpeedChangeLitener>();
    private QualitySwitchListener qualityListener;
    /**
     * Read from the account once, when the manager is built; switchQuality changes only this
     * field, not the account setting.
     */
    private int quality = AccountHelper.getVideoQuality();

    public void addListener(SpeedChangeLitener listener) {
        listeners.add(listener);
    }

    public void removeListener(SpeedChangeLitener listener) {
        listeners.remove(listener);
    }

    /**
     * Stores the setting; with notify, every control hears the new state.
     */
    public void setContinuousPlay(boolean enabled, boolean notify) {
        AccountHelper.setContinuousPlayEnabled(enabled);
        if (notify) {
            // Loops over a copy, so a listener may add or remove listeners from inside its
            // callback without a ConcurrentModificationException.
            for (SpeedChangeLitener listener : new ArrayList<SpeedChangeLitener>(listeners)) {
                listener.onStateChanged(enabled);
            }
        }
    }

    /**
     * 1 fluent, 2 high.
     */
    public void switchQuality(int quality) {
        this.quality = quality;
        if (qualityListener != null) {
            qualityListener.onQualitySwitched(quality);
        }
    }

    public int getQuality() {
        return quality;
    }

    /**
     * Only one listener is kept: setting another replaces it, and null stops the notifications.
     */
    public void setOnQualitySwitchListener(QualitySwitchListener listener) {
        qualityListener = listener;
    }
}
