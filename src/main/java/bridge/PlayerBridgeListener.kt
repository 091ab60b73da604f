/*
 * Implemented by the player's host to receive page events. State arrives typed as
 * VideoPlayerState, errors and the fraction stay Strings, and time and duration arrive as Int.
 */
package bridge

import com.zennetec.sdk.ui.videoplayer.VideoPlayerState

/**
 * Receives the player page's events from the JavaScript bridge, on the main thread.
 */
interface PlayerBridgeListener {
    /** The player page is ready to take commands. */
    fun onReady()

    /** The player went back to its unstarted state, so the page must be loaded again. */
    fun onUnstarted()

    fun onVideoStateChanged(videoState: VideoPlayerState)

    fun onError(errorCode: String)

    fun onVideoTime(second: Int)

    fun onVideoDuration(second: Int)

    fun onVideoTitle(title: String)

    fun onVideoFraction(fraction: String)
}
