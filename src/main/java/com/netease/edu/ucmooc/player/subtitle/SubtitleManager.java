/*
 * Holds one subtitle file per language, Chinese and English, with an on/off flag for each, and
 * tells registered listeners every time a flag is set. Storing a file for a language that is on
 * sends the "on" switch again, so listeners pick up the new file. Storing a file for a language
 * that is off only keeps it.
 */
package com.netease.edu.ucmooc.player.subtitle;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The subtitle files of the current video and which languages are switched on. Chinese is on
 * and English off until the user changes them; a file that arrives for a language that is on
 * shows at once.
 */
public class SubtitleManager {

    public interface SubtitleSwitchListener {
        void onChineseSwitch(boolean enableSubtitle);

        void onEnglishSwitch(boolean enableSubtitle);
    }

    /**
     * A plain list, so adding the same listener twice makes it called twice, and remove takes out
     * one entry.
     */
    private final List<SubtitleSwitchListener> listeners = new ArrayList<SubtitleSwitchListener>();
    private File chineseFile;
    private File englishFile;
    private boolean chineseEnabled = true;
    private boolean englishEnabled = false;

    public void addSwitchListener(SubtitleSwitchListener listener) {
        listeners.add(listener);
    }

    public void removeSwitchListener(SubtitleSwitchListener listener) {
        listeners.remove(listener);
    }

    public void setChineseFile(File file) {
        chineseFile = file;
        // Re-sends "on" even though the flag is unchanged; that is how a newly arrived file
        // reaches the listeners.
        if (chineseEnabled) {
            setChineseEnabled(true);
        }
    }

    public void setEnglishFile(File file) {
        englishFile = file;
        if (englishEnabled) {
            setEnglishEnabled(true);
        }
    }

    public File getChineseFile() {
        return chineseFile;
    }

    public File getEnglishFile() {
        return englishFile;
    }

    public boolean hasChinese() {
        // True whenever a file is stored, whether that language is switched on or not.
        return chineseFile != null;
    }

    public boolean hasEnglish() {
        return englishFile != null;
    }

    public boolean isChineseEnabled() {
        return chineseEnabled;
    }

    public boolean isEnglishEnabled() {
        return englishEnabled;
    }

    public void setChineseEnabled(boolean enabled) {
        // Listeners are notified even when the value does not change.
        chineseEnabled = enabled;
        // Iterates over a copy, so a listener may add or remove listeners inside its callback
        // without breaking the loop.
        for (SubtitleSwitchListener listener : new ArrayList<SubtitleSwitchListener>(listeners)) {
            listener.onChineseSwitch(enabled);
        }
    }

    public void setEnglishEnabled(boolean enabled) {
        englishEnabled = enabled;
        for (SubtitleSwitchListener listener : new ArrayList<SubtitleSwitchListener>(listeners)) {
            listener.onEnglishSwitch(enabled);
        }
    }
}
