/*
 * Enumerates the playback and connectivity states a video player can report.
 */
package com.zennetec.sdk.ui.videoplayer;

public enum VideoPlayerState {
    UNSTARTED,
    PLAYING,
    PAUSED,
    ENDED,
    OFFLINE,
    ONLINE,
    UNKNOWN
}
