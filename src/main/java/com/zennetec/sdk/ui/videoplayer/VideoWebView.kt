/*
 * Hosts a web-based video player in a WebView and keeps Kotlin-side playback state in step with
 * it. Embed ids load the embed player page and wait in pendingVideo until onReady; after that,
 * commands go to the page as javascript: URLs. Path ids load a Vimeo page whose placeholders are
 * filled from playerOptions and which is started in onPageFinished. PlayerBridgeListener callbacks
 * update currentSecond, videoDuration and videoState, then pass the changes on to progressListener
 * and videoStateListeners. playerReady and needsReload decide whether a new video loads in place
 * or the page has to be reloaded.
 */
package com.zennetec.sdk.ui.videoplayer

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.PowerManager
import android.util.AttributeSet
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import app.videoplayer.PlayerBridge
import bridge.PlayerBridgeListener
import bridge.VideoPlayerView
import com.zennetec.sdk.mam.ui.views.WebView
import com.zennetec.sdk.rest.models.general.MediaModel.PlaybackMode
import utils.toLogId
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.Logger
import playerhtml.PlayerHtml
import playeroptions.PlayerOptions
import playervars.PlayerVars
import videolinks.ParameterCustomMapViewModel
import videostate.VideoStateListener
import webview.WebViewInitializer

/**
 * A WebView that plays videos from embed links or Vimeo links through an embedded HTML player.
 */
class VideoWebView : WebView, PlayerBridgeListener, VideoPlayerView {

    /**
     * Every javascript: command is launched on this scope, so loadUrl runs on the main thread, and
     * at once when the caller is already on it.
     */
    private val coroutineScope = CoroutineScope(Job() + Dispatchers.Main.immediate)

    var videoUrl: String? = null
        private set
    /**
     * Set only by onReady and cleared by each page load, onUnstarted and resetVideo;
     * loadVideoFromEmbed uses it to choose between a direct loadVideo call and queuing.
     */
    private var playerReady = false
    /**
     * Set only by onUnstarted; onConfigurationChanged reloads the stored videoUrl only while this
     * is true.
     */
    private var needsReload = false
    /**
     * The latest embed request made while the player is not ready; each new request overwrites it.
     */
    private var pendingVideo: PendingVideo? = null

    /**
     * Receives this view as its listener and is exposed to page scripts through
     * addJavascriptInterface.
     */
    private val jsBridge = PlayerBridge(this)
    /**
     * A var because autoPlay returns a value that loadPlayerHtml assigns back here.
     */
    private var playerVars = PlayerVars()
    /**
     * Changed in place by loadVideoHtml; onConfigurationChanged reads autoPlay and playsInline
     * back from it to rebuild a reload request.
     */
    private val playerOptions = PlayerOptions()

    var videoState = VideoPlayerState.UNKNOWN
        private set

    /**
     * A set, so adding the same listener twice registers it once.
     */
    private val videoStateListeners = mutableSetOf<VideoStateListener>()

    /** Callback invoked with progress percentage, elapsed seconds and total duration. */
    var progressListener: ((percentage: Int, second: Int, duration: Int) -> Unit)? = null
    /**
     * Whole seconds, taken from player callbacks, seeks and the start timestamps of loads.
     */
    var currentSecond = 0
        private set
    var videoDuration = 0
        private set

    @SuppressLint("MAMProgrammaticViewDerivationIssue")
    constructor(context: Context) : super(context) {
        // Each constructor turns caching on, and resetVideo does the same, so the caching branch
        // is the normal state.
        configureSettings(true)
    }

    @SuppressLint("MAMProgrammaticViewDerivationIssue")
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        configureSettings(true)
    }

    @SuppressLint("MAMProgrammaticViewDerivationIssue")
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        configureSettings(true)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun configureSettings(enableCaching: Boolean) {
        // Hidden from accessibility services.
        setImportantForAccessibility(IMPORTANT_FOR_ACCESSIBILITY_NO)
        settings.apply {
            javaScriptEnabled = true
            // Media may start without a tap, which autoplay depends on.
            mediaPlaybackRequiresUserGesture = false
            // True gives cache-first loading with DOM storage, database, file access and app cache
            // on; false turns all of these off and bypasses the cache.
            if (enableCaching) {
                cacheMode = WebSettings.LOAD_CACHE_ELSE_NETWORK
                databaseEnabled = true
                domStorageEnabled = true
                allowFileAccess = true
                setAppCacheEnabled(true)
                setAppCachePath(context.cacheDir.absolutePath)
            } else {
                cacheMode = WebSettings.LOAD_NO_CACHE
                databaseEnabled = false
                domStorageEnabled = false
                allowFileAccess = false
                setAppCacheEnabled(false)
            }
        }
    }

    override fun onReady() {
        // Plays the video that was queued while the player was loading.
        playerReady = true
        needsReload = false
        // After the queued load is sent, currentSecond jumps to its start time so listeners see
        // the start position before any time callback arrives.
        pendingVideo?.let { pendingVideo ->
            loadPendingVideo(pendingVideo)
            currentSecond = pendingVideo.timestamp
            notifyProgressListener()
        }
    }

    override fun onUnstarted() {
        // After this, the next embed request injects the page again instead of calling loadVideo,
        // and a configuration change triggers a reload.
        playerReady = false
        needsReload = true
        onVideoStateChanged(VideoPlayerState.UNSTARTED)
    }

    private fun notifyProgressListener() {
        // The percentage is computed at call time from the two current counters.
        progressListener?.invoke(getVideoProgress(), currentSecond, videoDuration)
    }

    override fun pausePlayback() {
        jsPauseVideo()
    }

    override fun onVideoStateChanged(videoState: VideoPlayerState) {
        this.videoState = videoState
        videoStateListeners.forEach { listener -> listener.onVideoStateChanged(videoState) }
    }

    override fun onError(errorCode: String) {
        // Listeners get the error code before stopAndReset zeroes the position and sends
        // stopVideo.
        videoStateListeners.forEach { listener -> listener.onError(errorCode) }
        stopAndReset()
    }

    override fun onVideoTime(second: Int) {
        // Notifies only on a change, so repeated reports of the same second do not fire
        // progressListener again.
        if (currentSecond != second) {
            logMessage("onVideoTime: $second")
            currentSecond = second
            notifyProgressListener()
        }
    }

    override fun onVideoDuration(second: Int) {
        if (videoDuration != second) {
            logMessage("onVideoDuration: $second")
            videoDuration = second
            notifyProgressListener()
        }
    }

    override fun onVideoTitle(title: String) {
        logMessage("onVideoTitle: $title")

        videoStateListeners.forEach { listener -> listener.onVideoTitle(title) }
    }

    override fun onVideoFraction(fraction: String) {
        // Fraction updates are ignored.
    }

    fun getVideoProgress(): Int {
        // Both counters must be positive, which avoids division by zero. The result is truncated:
        // 45 of 120 seconds gives 37.5, which becomes 37.
        return if (currentSecond > 0 && videoDuration > 0) {
            ((currentSecond.toFloat() / videoDuration.toFloat()) * 100).toInt()
        } else {
            0
        }
    }

    override fun setOnline(online: Boolean) {
        if (!online) {
            onVideoStateChanged(VideoPlayerState.OFFLINE)
        } else {
            onVideoStateChanged(VideoPlayerState.ONLINE)
        }
    }

    /**
     * Loads a video from the given media URL.
     *
     * @param videoUrl Embed URL or path-based video link.
     * @param timestamp Start position in seconds.
     * @param autoPlay Whether playback should start automatically after the player is ready.
     * @param playbackMode Inline or full screen playback.
     */
    fun loadVideoFromLink(
        videoUrl: String?,
        timestamp: Int,
        autoPlay: Boolean,
        playbackMode: PlaybackMode
    ) {
        // Every non-blank URL sets this to true in some branch, so the final reset runs only for
        // null or blank input.
        var loaded = false

        if (!videoUrl.isNullOrBlank()) {
            // The normalized form is what gets matched, parsed and stored in videoUrl.
            val normalizedEmbedUrl = ParameterCustomMapViewModel.normalizeEmbedUrl(videoUrl)
            when {
                // Embed is tested first, so a URL that matches both forms takes the embed route.
                ParameterCustomMapViewModel.isEmbedUrl(normalizedEmbedUrl) -> {
                    val videoId = parseEmbedVideoId(normalizedEmbedUrl)
                    if (!videoId.isNullOrBlank()) {
                        this.videoUrl = normalizedEmbedUrl
                        loadVideoFromEmbed(videoId, timestamp, autoPlay, playbackMode)
                    } else {
                        // A URL of the right form with no readable id clears videoUrl and blanks
                        // the page.
                        resetVideo()
                    }
                    loaded = true
                }

                ParameterCustomMapViewModel.isPathUrl(normalizedEmbedUrl) -> {
                    val videoId = parseVideoIdFromPath(normalizedEmbedUrl)
                    if (!videoId.isNullOrBlank()) {
                        this.videoUrl = normalizedEmbedUrl
                        loadVideoFromPath(videoId, timestamp, autoPlay, playbackMode)
                    } else {
                        resetVideo()
                    }
                    loaded = true
                }

                else -> loaded = true
            }
        }

        if (!loaded) {
            resetVideo()
        }
    }

    /**
     * Loads the Vimeo player page for the given video id.
     */
    fun loadVideoFromPath(
        videoId: String,
        timestamp: Int,
        autoPlay: Boolean,
        playbackMode: PlaybackMode
    ) {
        // The path route always rebuilds the Vimeo page, whatever playerReady holds.
        loadVideoHtml(videoId, timestamp, autoPlay, playbackMode)
        notifyProgressListener()
    }

    /**
     * Loads playback for an embed video id.
     *
     * If the embedded player has not signaled readiness yet, the request is stored in
     * [pendingVideo] and the initial player HTML is injected first. Otherwise playback commands
     * are sent directly through the JavaScript bridge.
     */
    fun loadVideoFromEmbed(
        videoId: String,
        timestamp: Int,
        autoPlay: Boolean,
        playbackMode: PlaybackMode
    ) {
        // When ready, the duration is zeroed for the new video and currentSecond is set to the
        // requested start before the player confirms. Otherwise the request is queued, and onReady
        // sends it once the new page reports readiness.
        if (playerReady) {
            videoDuration = 0
            jsLoadVideo(videoId, timestamp, autoPlay)
            currentSecond = timestamp
        } else {
            pendingVideo = PendingVideo(videoId, timestamp, autoPlay)
            loadPlayerHtml(autoPlay, playbackMode)
        }
        notifyProgressListener()
    }

    fun addVideoStateListener(listener: VideoStateListener) {
        videoStateListeners.add(listener)
    }

    fun removeVideoStateListener(listener: VideoStateListener) {
        videoStateListeners.remove(listener)
    }

    fun setProgress(progress: Int) {
        // Converts a percentage to seconds: a duration of 120 and progress 25 give 120 / 100 × 25
        // = 30, so the player seeks to 30. A duration of 0 always seeks to 0.
        seekTo((videoDuration / 100f * progress).toInt())
    }

    fun restartVideo() {
        // The position is zeroed and reported before the seek; the true flag asks the page to play
        // from the start.
        currentSecond = 0
        notifyProgressListener()
        jsSeekTo(0, true)
    }

    fun resumeIfInteractive() {
        // Playback resumes only while the screen is interactive.
        powerManager?.let {
            if (it.isInteractive) {
                jsPlayVideo()
            }
        }
    }

    private val powerManager by lazy {
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        if (needsReload) {
            // The mode is derived from the options that loadVideoHtml last stored, since the
            // request itself is not kept.
            val playbackMode =
                if (playerOptions.playsInline()) PlaybackMode.INLINE else PlaybackMode.FULL_SCREEN
            loadVideoFromLink(
                videoUrl = videoUrl,
                timestamp = currentSecond,
                autoPlay = playerOptions.autoPlay(),
                playbackMode = playbackMode
            )
        }
    }

    override fun clear() {
        // Removes child views, then destroys the WebView; the instance cannot load anything
        // afterwards.
        removeAllViews()
        destroy()
    }

    fun loadVideoHtml(
        videoId: String,
        timestamp: Int,
        autoPlay: Boolean,
        playbackMode: PlaybackMode
    ) {
        // Clears readiness and counters and reports UNKNOWN before the new page exists.
        playerReady = false
        needsReload = false
        currentSecond = 0
        videoDuration = 0

        onVideoStateChanged(VideoPlayerState.UNKNOWN)

        // Registered as "JsBridge" here and as "PlayerBridge" in loadPlayerHtml; each page reaches
        // the bridge under the name registered for it.
        addJavascriptInterface(jsBridge, "JsBridge")

        val rawHtml = PlayerHtml.vimeoPlayer.readRawHtml()
        playerOptions.autoPlay(autoPlay)
        playerOptions.playsInline(playbackMode == PlaybackMode.INLINE)

        // The template's placeholder tokens are replaced literally. Colours become six hex digits
        // through toHexColor, and the video id is appended to the Vimeo base URL.
        val vimeoHtml = rawHtml
            .replace("<VIDEO_URL>", "https://vimeo.com/" + videoId)
            .replace("<AUTOPLAY>", playerOptions.autoPlay().toString())
            .replace("<LOOP>", playerOptions.loop().toString())
            .replace("<MUTED>", playerOptions.muted().toString())
            .replace("<CONTROLS>", playerOptions.controls().toString())
            .replace("<TITLE>", playerOptions.title().toString())
            .replace("<COLOR>", toHexColor(playerOptions.color()))
            .replace("<BACKGROUND_COLOR>", toHexColor(playerOptions.backgroundColor()))
            .replace("<QUALITY>", playerOptions.quality())
            .replace("<PLAYSINLINE>", playerOptions.playsInline().toString())

        // A null base URL means the page has no origin of its own.
        loadDataWithBaseURL(null, vimeoHtml, "text/html", "utf-8", null)

        webChromeClient = object : CustomChromeClient() {}

        webViewClient = object : WebViewInitializer() {
            // initVimeoPlayer runs only after the page has finished loading. The timestamp and
            // autoPlay it receives are the values captured from this loadVideoHtml call.
            override fun onPageFinished(view: android.webkit.WebView, url: String) {
                coroutineScope.launch {
                    loadUrl("javascript:initVimeoPlayer($timestamp, $autoPlay)")
                }
                currentSecond = timestamp
                notifyProgressListener()
            }
        }
    }

    private fun loadPlayerHtml(autoPlay: Boolean, playbackMode: PlaybackMode) {
        playerReady = false
        needsReload = false
        currentSecond = 0
        videoDuration = 0
        onVideoStateChanged(VideoPlayerState.UNKNOWN)

        addJavascriptInterface(jsBridge, "PlayerBridge")

        playerVars = playerVars.autoPlay(autoPlay)

        // The false argument makes the token match case-sensitive.
        val playerHtml = PlayerHtml.embedPlayer
            .readRawHtml()
            .replace(
                "<<injectedPlayerVars>>",
                playerVars.toString(),
                false,
            )

        // The page gets its base URL from playerVars, so relative references and its origin
        // resolve against it.
        loadDataWithBaseURL(playerVars.baseUrl(), playerHtml, "text/html", "utf-8", null)

        webChromeClient = object : CustomChromeClient() {}
    }

    private fun loadPendingVideo(pendingVideo: PendingVideo) {
        jsLoadVideo(pendingVideo.videoId, pendingVideo.timestamp, pendingVideo.isAutoPlay)
    }

    private fun jsLoadVideo(videoId: String, timestamp: Int, autoPlay: Boolean) {
        coroutineScope.launch {
            // The id is placed inside quotes in the script; the parsers only return ids made of
            // letters, digits, underscores and hyphens.
            loadUrl("javascript:loadVideo('$videoId', $timestamp, $autoPlay)")
        }
    }

    private fun jsPauseVideo() {
        coroutineScope.launch {
            loadUrl("javascript:pauseVideo()")
        }
    }

    private fun jsPlayVideo() {
        coroutineScope.launch {
            loadUrl("javascript:playVideo()")
        }
    }

    private fun jsSeekTo(timestamp: Int, autoPlay: Boolean) {
        coroutineScope.launch {
            // The second is sent as a float, so 30 becomes 30.0.
            loadUrl("javascript:seekTo(${timestamp.toFloat()},$autoPlay)")
        }
    }

    private fun jsStopVideo() {
        coroutineScope.launch {
            loadUrl("javascript:stopVideo()")
        }
    }

    /** Seeks the active player to the provided second offset. */
    fun seekTo(seconds: Int) {
        logMessage("seekTo: $seconds")
        // The position changes at once, but progressListener is not called here.
        currentSecond = seconds
        jsSeekTo(seconds, false)
    }

    fun resetVideo() {
        // With videoUrl cleared, a later reload from onConfigurationChanged passes null and resets
        // again.
        videoUrl = null
        playerReady = false
        needsReload = false

        loadUrl("about:blank")

        configureSettings(true)
    }

    fun stopAndReset() {
        // Listeners see position 0 before stopVideo is sent.
        currentSecond = 0
        notifyProgressListener()
        jsStopVideo()
    }

    private fun parseVideoIdFromPath(path: String?): String? {
        // Takes the first slash followed by a run of allowed characters; trailing question marks
        // add nothing to the group. For "/12345?h=ab" the result is "12345".
        return "/([A-Za-z0-9_-]+)\\?*".toRegex().findAll(path.orEmpty())
            .firstOrNull()
            ?.groupValues
            ?.lastOrNull()
    }

    private fun parseEmbedVideoId(url: String?): String? {
        // Takes the characters after "embed/", so ".../embed/abc_1?x=2" yields "abc_1"; it returns
        // null when there is no match.
        return "embed/([A-Za-z0-9_-]+)\\?*".toRegex()
            .find(url.orEmpty())
            ?.groupValues
            ?.lastOrNull()
    }

    private fun logMessage(message: String) {
        // The hash-based id tells log lines from different instances apart.
        Logger.log("VideoWebView(${hashCode().toLogId()}) ->> $message")
    }

    /**
     * The receiver is a raw resource id. Each line is added back with a newline, so the result
     * ends with one. Any exception becomes a RuntimeException with a fixed message and no cause
     * attached.
     */
    private fun Int.readRawHtml(): String {
        try {
            val inputStream = resources.openRawResource(this)
            val inputReader = InputStreamReader(inputStream, "utf-8")
            val bufferReader = BufferedReader(inputReader)
            val resultingString = StringBuilder()

            var line: String?
            do {
                line = bufferReader.readLine()
                if (line != null) {
                    resultingString.append(line + '\n')
                }
            } while (line != null)

            inputStream.close()

            return resultingString.toString()

        } catch (e: Exception) {
            throw RuntimeException("Can't parse HTML file containing the player.")
        }
    }

    fun toHexColor(color: Int): String {
        // The mask drops the alpha byte: 0xFF112233 becomes "112233".
        return String.format("%06X", color and 0xffffff)
    }

    open class CustomChromeClient : WebChromeClient() {

        /**
         * Only logs; the view handed over is not attached anywhere, and the callback is not
         * called.
         */
        override fun onShowCustomView(view: View, callback: CustomViewCallback) {
            Logger.log("-> onShowCustomView")
        }

        override fun onHideCustomView() {
            Logger.log("-> onHideCustomView")
        }
    }

    /**
     * Holds one embed request until onReady sends it through loadPendingVideo.
     */
    private data class PendingVideo(
        val videoId: String,
        val timestamp: Int,
        val isAutoPlay: Boolean
    )
}
