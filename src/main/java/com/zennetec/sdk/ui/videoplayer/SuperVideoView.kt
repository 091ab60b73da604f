/*
 * playVideo stores the key, mode and full-screen flag, then loads the link into VideoWebView. A
 * later full-screen request from the page reaches fullScreenChromeClient. That client dismisses
 * the web view's own view and calls onFullScreenRequested, which uses the state stored last to
 * choose between the listener and FullScreenVideoActivity.
 */
package com.zennetec.sdk.ui.videoplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import com.zennetec.sdk.rest.models.general.MediaModel.PlaybackMode

/**
 * Video player kept at 16:9: a [VideoWebView] that plays a video link inline. When the web player
 * asks for full screen, an inline player opens [FullScreenVideoActivity]; a player already shown
 * full screen calls its full-screen listener instead, so the activity can return to inline.
 */
class SuperVideoView : SixteenByNineFrameLayout {

    private val videoWebView: VideoWebView = VideoWebView(context)

    /** Key the page tracking of this video is stored under. */
    var videoKey: String? = null
        private set

    private var playbackMode = PlaybackMode.INLINE
    private var inFullScreen = false
    private var fullScreenListener: ((SuperVideoView) -> Unit)? = null

    val videoUrl: String?
        get() = videoWebView.videoUrl

    val currentSecond: Int
        get() = videoWebView.currentSecond

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * The web player asks for full screen through its chrome client; its own full-screen view is
     * refused and this app's full screen is used instead.
     */
    private val fullScreenChromeClient = object : VideoWebView.CustomChromeClient() {
        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            super.onShowCustomView(view, callback)
            // The web view is told its custom view is already hidden before this view takes over.
            callback.onCustomViewHidden()
            onFullScreenRequested()
        }
    }

    /**
     * This block runs after the property initializers above it, fullScreenChromeClient included.
     * Placed above them, it would install a client that is not yet set.
     */
    init {
        addView(videoWebView, LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        videoWebView.webChromeClient = fullScreenChromeClient
    }

    /**
     * Only the PLAYING state counts; every other VideoPlayerState gives false.
     */
    fun isPlaying(): Boolean = videoWebView.videoState == VideoPlayerState.PLAYING

    fun getPlaybackMode(): PlaybackMode = playbackMode

    /**
     * Plays [videoUrl] from [timestamp] seconds. [inFullScreen] tells that this player is the one
     * shown full screen.
     */
    fun playVideo(
        videoUrl: String?,
        videoKey: String?,
        playbackMode: PlaybackMode,
        timestamp: Int,
        autoPlay: Boolean,
        inFullScreen: Boolean
    ) {
        // The fields are set before loading, so a full-screen request from the new page already
        // sees this call's mode and flag.
        this.videoKey = videoKey
        this.playbackMode = playbackMode
        this.inFullScreen = inFullScreen
        videoWebView.loadVideoFromLink(videoUrl, timestamp, autoPlay, playbackMode)
        // Loading a player page installs the web view's own chrome client, so this one is put back.
        videoWebView.webChromeClient = fullScreenChromeClient
    }

    /**
     * Loads the video inline without starting it; the section id keys its page tracking.
     */
    fun showInlinePreview(videoUrl: String?, sectionId: String) {
        // With inFullScreen false, a full-screen request from the preview always opens
        // FullScreenVideoActivity, even when a listener is set.
        playVideo(videoUrl, sectionId, PlaybackMode.INLINE, 0, false, false)
    }

    fun setFullScreenListener(listener: ((SuperVideoView) -> Unit)?) {
        fullScreenListener = listener
    }

    private fun onFullScreenRequested() {
        // The listener is copied to a local, so the null check and the call use the same one. For
        // example, playVideo with inFullScreen true and a listener set calls that listener. With
        // true but no listener, or with false, the activity is launched.
        val listener = fullScreenListener
        if (inFullScreen && listener != null) {
            listener(this)
        } else {
            FullScreenVideoActivity.launch(this)
        }
    }
}
