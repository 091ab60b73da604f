/*
 * Receives callbacks from player JavaScript running in a WebView and relays them to a
 * PlayerBridgeListener on the main thread. Each JavascriptInterface method logs the call, converts
 * string payloads where needed (times truncated to whole numbers, errors mapped to enum names) and
 * launches the listener call in a scope bound to Dispatchers.Main.immediate. YouTube and Vimeo
 * share one listener: both ready events map to onReady, and each error path drops some error kinds
 * before forwarding.
 */
package app.videoplayer

import android.webkit.JavascriptInterface
import bridge.PlayerBridgeListener
import com.zennetec.sdk.ui.videoplayer.VideoPlayerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import app.player.PlayerError
import utils.toLogId
import app.player.VimeoError

class PlayerBridge(private val bridgeListener: PlayerBridgeListener) {
    /**
     * WebView invokes JavascriptInterface methods on a background thread, so listener calls are
     * moved onto the main thread here; the SupervisorJob keeps one failed listener call from
     * cancelling later ones.
     */
    private val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    @JavascriptInterface
    fun onError(value: String) {
        Logger.error("PlayerBridge(${hashCode().toLogId()}) --> onError: $value")
        val error = PlayerError.fromValue(value)
        // INVALID_PARAMETER_IN_REQUEST is only logged; any other error reaches the listener by its
        // enum name.
        if (error != PlayerError.INVALID_PARAMETER_IN_REQUEST)
            scope.launch {
                bridgeListener.onError(error.name)
            }
    }

    @JavascriptInterface
    fun onYoutubeReady() {
        Logger.debug("PlayerBridge(${hashCode().toLogId()}) --> onYoutubeReady()")
        scope.launch {
            bridgeListener.onReady()
        }
    }

    @JavascriptInterface
    fun onVideoDuration(value: String?) {
        Logger.debug("PlayerBridge(${hashCode().toLogId()}) --> onVideoDuration: $value")
        // Seconds may arrive fractional and are truncated, so "12.7" becomes 12; null or
        // non-numeric text yields 0.
        val duration = value?.toFloatOrNull()?.toInt() ?: 0
        scope.launch {
            bridgeListener.onVideoDuration(duration)
        }
    }

    @JavascriptInterface
    fun onVideoTitle(title: String?) {
        Logger.debug("PlayerBridge(${hashCode().toLogId()}) --> onVideoTitle: $title")
        scope.launch {
            bridgeListener.onVideoTitle(title.orEmpty())
        }
    }

    @JavascriptInterface
    fun onVideoTime(value: String?) {
        Logger.debug("PlayerBridge(${hashCode().toLogId()}) --> onVideoTime: $value")
        // Parsed like the duration: "45.9" becomes 45, and unparsable input becomes 0.
        val time = value?.toFloatOrNull()?.toInt() ?: 0
        scope.launch {
            bridgeListener.onVideoTime(time)
        }
    }

    @JavascriptInterface
    fun onVideoFraction(fraction: String) {
        Logger.debug("PlayerBridge(${hashCode().toLogId()}) --> onVideoFraction: $fraction")
        scope.launch {
            // Unlike time and duration, the fraction is forwarded as the raw string without
            // parsing.
            bridgeListener.onVideoFraction(fraction)
        }
    }

    @JavascriptInterface
    fun onVideoStateUnstarted() {
        Logger.debug("PlayerBridge(${hashCode().toLogId()}) --> onVideoStateChanged: ${VideoPlayerState.UNSTARTED.name}")
        scope.launch {
            // The unstarted state goes through its own listener method instead of
            // onVideoStateChanged.
            bridgeListener.onUnstarted()
        }
    }

    @JavascriptInterface
    fun onVideoStateEnded() {
        Logger.debug("PlayerBridge(${hashCode().toLogId()}) --> onVideoStateChanged: ${VideoPlayerState.ENDED.name}")
        scope.launch {
            bridgeListener.onVideoStateChanged(VideoPlayerState.ENDED)
        }
    }

    @JavascriptInterface
    fun onVideoStatePlaying() {
        Logger.debug("PlayerBridge(${hashCode().toLogId()}) --> onVideoStateChanged: ${VideoPlayerState.PLAYING.name}")
        scope.launch {
            bridgeListener.onVideoStateChanged(VideoPlayerState.PLAYING)
        }
    }

    @JavascriptInterface
    fun onVideoStatePaused() {
        Logger.debug("PlayerBridge(${hashCode().toLogId()}) --> onVideoStateChanged: ${VideoPlayerState.PAUSED.name}")
        scope.launch {
            bridgeListener.onVideoStateChanged(VideoPlayerState.PAUSED)
        }
    }

    @JavascriptInterface
    fun onVimeoReady() {
        Logger.debug("PlayerBridge(${hashCode().toLogId()}) --> onVimeoReady()")
        scope.launch {
            // Vimeo readiness uses the same onReady callback as YouTube, so the listener cannot
            // tell the two players apart from this call.
            bridgeListener.onReady()
        }
    }

    @JavascriptInterface
    fun sendYouTubeIFrameAPIReady() {
        // Only logged; nothing is forwarded to the listener.
        Logger.debug("PlayerBridge(${hashCode().toLogId()}) --> Youtube IFrame API ready")
    }

    @JavascriptInterface
    fun onVimeoError(value: String) {
        Logger.error("PlayerBridge(${hashCode().toLogId()}) --> onVimeoError: $value")
        val error = VimeoError.fromValue(value);

        // Playback, missing-title and interrupted-playback errors are not forwarded to the listener
        if (error != VimeoError.PLAYBACK_ERROR && error != VimeoError.NO_TITLE_ERROR && error != VimeoError.PLAY_INTERRUPTED_ERROR)
            scope.launch {
                bridgeListener.onError(error.name)
            }
    }
}
