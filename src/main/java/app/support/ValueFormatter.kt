/*
 * Keeps process-wide, in-memory state for embedded videos: preview URLs by video id, and a
 * VideoState per video identified by URL, parent key and video key. Callers put a state with its
 * player, update its position and playing flag, and read it back. The pause, release and clear
 * methods detach player references while keeping each entry's timestamp.
 */
package app.support

import bridge.VideoPlayerView

object ValueFormatter {

    fun putPreviewUrl(videoId: String, videoPreviewUrl: String) {
        previewUrls[videoId] = videoPreviewUrl
    }

    fun putVideoState(
        player: VideoPlayerView?,
        videoUrl: String?,
        parentKey: String?,
        videoKey: String?,
        timestamp: Int,
        isPlaying: Boolean
    ) {
        // A null or empty URL or video key leaves the map unchanged.
        if (videoUrl.isNullOrEmpty() || videoKey.isNullOrEmpty()) {
            return
        }

        val videoKeyObject =
            VideoKey(videoUrl = videoUrl, parentKey = parentKey, videoKey = videoKey)
        // Replaces any earlier state for the same key, including its player.
        videoStates[videoKeyObject] = VideoState(timestamp, isPlaying, player)
    }

    fun updateVideoState(
        videoUrl: String?,
        parentKey: String?,
        videoKey: String?,
        timestamp: Int,
        isPlaying: Boolean
    ) {
        if (videoUrl.isNullOrEmpty() || videoKey.isNullOrEmpty()) {
            return
        }

        val videoKeyObject =
            VideoKey(videoUrl = videoUrl, parentKey = parentKey, videoKey = videoKey)
        // Updating never creates an entry. If no state was put for this key, nothing changes.
        val videoState = videoStates[videoKeyObject]
        videoState?.timestamp = timestamp
        videoState?.isPlaying = isPlaying
    }

    fun getPreviewUrl(videoId: String): String? {
        return previewUrls[videoId]
    }

    /**
     * Only a null URL is rejected here. An empty URL simply finds nothing, because put skips such
     * entries.
     */
    fun getVideoState(videoUrl: String?, parentKey: String?, videoKey: String): VideoState? {
        if (videoUrl == null) {
            return null
        }

        val videoKeyObject = VideoKey(videoUrl = videoUrl, parentKey = parentKey, videoKey = videoKey)
        return videoStates[videoKeyObject]
    }

    fun clearCurrentVideoKey() {
        currentVideoKey = null
    }

    fun getCurrentVideoKey(): String {
        // An empty string stands for "no current key".
        return currentVideoKey ?: ""
    }

    fun setCurrentVideoKey(videoKey: String) {
        currentVideoKey = videoKey
    }

    fun pauseOtherPlayers(videoUrl: String?, parentKey: String?, videoKey: String) {
        // A null URL builds a key that matches no stored entry, so every playing player is paused.
        val currentVideoKey = VideoKey(videoUrl = videoUrl, parentKey = parentKey, videoKey = videoKey)

        for ((key, value) in videoStates) {
            if (key != currentVideoKey) {
                // Pausing drops the player reference but leaves isPlaying true.
                if (value.isPlaying && value.player != null) {
                    value.player?.pausePlayback()
                    value.player = null
                }
            }
        }
    }

    fun pauseAll() {
        for (value in videoStates.values) {
            if (value.isPlaying && value.player != null) {
                value.player?.pausePlayback()
                value.player = null
            }
        }
    }

    fun releasePlayer(videoUrl: String?, parentKey: String?, videoKey: String) {
        if (videoUrl == null) {
            return
        }

        val videoKeyObject = VideoKey(videoUrl = videoUrl, parentKey = parentKey, videoKey = videoKey)
        val videoState = videoStates[videoKeyObject]
        videoState?.player?.clear()
        videoState?.player = null
    }

    fun setAllOnline(isOnline: Boolean) {
        for (value in videoStates.values) {
            // States with no player are skipped. Going offline also pauses each player.
            val currentPlayer: VideoPlayerView = value.player ?: continue

            currentPlayer.setOnline(isOnline)
            if (!isOnline) {
                currentPlayer.pausePlayback()
            }
        }
    }

    fun clearAllPlayers() {
        // Players are gathered in one pass and cleared in a second. The map entries remain, so
        // timestamps survive.
        val states = mutableListOf<ValueFormatter.VideoState>()
        for (value in videoStates.values) {
            if (value.player != null) {
                states.add(value)
            }
        }

        for (state in states) {
            state.player?.clear()
            state.player = null
        }
    }

    /**
     * Linked maps keep first-insertion order. Re-putting an existing key keeps its position, so
     * loops visit states in that order.
     */
    private val previewUrls = linkedMapOf<String, String>()
    private val videoStates = linkedMapOf<VideoKey, VideoState>()
    private var currentVideoKey: String? = null

    data class VideoState(var timestamp: Int, var isPlaying: Boolean, var player: VideoPlayerView?)
    private data class VideoKey(val videoUrl: String?, val parentKey: String?, val videoKey: String)
}
