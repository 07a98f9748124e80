/*
 * Same contract as the platform MediaPlayer error callback, under this package's name.
 */
package com.netease.edu.study.player.listener;

import android.media.MediaPlayer;

public interface OnErrorListener extends MediaPlayer.OnErrorListener {
}
