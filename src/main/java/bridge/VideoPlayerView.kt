/*
 * Lets an owner pause, report connectivity to, and release a player.
 */
package bridge

/**
 * A view that plays a video and can be paused, told about connectivity and released.
 */
interface VideoPlayerView {
    fun pausePlayback()

    fun setOnline(online: Boolean)

    fun clear()
}
