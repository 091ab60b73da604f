/*
 * Declares the three callbacks a video player reports through: state, error code and title.
 */
package videostate

import com.zennetec.sdk.ui.videoplayer.VideoPlayerState

/**
 * Told about the state, errors and title of the video a player shows.
 */
interface VideoStateListener {
    fun onVideoStateChanged(videoState: VideoPlayerState)

    fun onError(errorCode: String)

    fun onVideoTitle(title: String)
}
