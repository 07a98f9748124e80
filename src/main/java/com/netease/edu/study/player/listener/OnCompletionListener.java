/*
 * Adds nothing to the platform MediaPlayer completion callback and only renames it.
 */
package com.netease.edu.study.player.listener;

import android.media.MediaPlayer;

public interface OnCompletionListener extends MediaPlayer.OnCompletionListener {
}
