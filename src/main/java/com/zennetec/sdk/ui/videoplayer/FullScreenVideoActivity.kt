/*
 * Plays a video full screen in its own activity and hands the playback state back to the screen
 * that opened it. launch reads the URL, current second and mode from a SuperVideoView, tags that
 * view with a random key and starts the activity, for a result when the view's context is an
 * Activity. onCreate reads those extras and starts playback; leaving through the full-screen
 * control or back builds a result with the tag, current second, playing state and mode. The
 * companion keeps a visibility flag set by onStart and onStop, and the last video key, used for
 * page-end tracking in onDestroy.
 */
package com.zennetec.sdk.ui.videoplayer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import app.footer.databinding.BaseVideoPlayerBinding
import resources.R
import app.support.PageLoadTracker
import com.zennetec.sdk.rest.models.general.MediaModel
import java.util.UUID

/**
 * FullScreenVideoActivity
 *
 * This shows full screen video with play controls in fullscreen
 */
class FullScreenVideoActivity : AppCompatActivity() {

    lateinit var binding: BaseVideoPlayerBinding

    /**
     * Saves our intent with fullscreen extras
     */
    private fun buildResultIntent() {

        // Build extras to pass back
        val resultIntent = Intent()

        // The tag lets the caller match this result to the view that launch tagged; it is null
        // when the launching intent carried none.
        resultIntent.putExtra("fullscreen_view_tag", getFullscreenViewTag())
        // Returns the position reached under the same key that launch used for the starting
        // second.
        resultIntent.putExtra("video_timestamp", binding.videoView.currentSecond)
        resultIntent.putExtra("video_is_autoplay", binding.videoView.isPlaying())
        // Echoes the mode from the launching intent, or "fullscreen" when it had none.
        resultIntent.putExtra("video_playback_mode", getPlaybackMode())

        // Return
        setResult(Activity.RESULT_OK, resultIntent)

    }

    /**
     * Never actually returns null: a missing intent or extra falls back to "fullscreen".
     */
    private fun getPlaybackMode(): String? {
        val i = intent
        var playbackMode = "fullscreen"

        if (i != null) {
            playbackMode = i.getStringExtra("video_playback_mode") ?: playbackMode
        }

        return playbackMode

    }

    /**
     * Starting second from the intent, 0 when the intent or extra is missing.
     */
    private fun getVideoTimestamp(): Int {
        val i = intent
        var videoTimestamp = 0

        if (i != null) {
            videoTimestamp = i.getIntExtra("video_timestamp", 0)
        }

        return videoTimestamp

    }

    private fun getVideoUrl(): String? {
        val i = intent
        var videoUrl: String? = null

        if (i != null) {
            videoUrl = i.getStringExtra("video_url")
        }

        return videoUrl

    }

    private fun getFullscreenViewTag(): String? {
        val i = intent
        var fullscreenViewTag: String? = null

        if (i != null) {
            fullscreenViewTag = i.getStringExtra("fullscreen_view_tag")
        }

        return fullscreenViewTag

    }

    /**
     * Defaults to true, so playback starts unless the caller explicitly passed false.
     */
    private fun isAutoplay(): Boolean {
        val i = intent
        var autoplay = true

        if (i != null) {
            autoplay = i.getBooleanExtra("video_is_autoplay", autoplay)
        }

        return autoplay
    }

    /**
     * The result must be set before super finishes the activity, or the caller receives no data.
     */
    override fun onBackPressed() {
        buildResultIntent()
        super.onBackPressed()
    }

    /**
     * onCreate
     *
     * Binds the layout and plays the video passed in the intent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        // Bind stuff
        binding = DataBindingUtil.setContentView(this, R.layout.activity_full_screen_video)

        // Load video
        val videoUrl = getVideoUrl()

        // Without a URL the layout is shown but nothing plays and no full-screen listener is set,
        // so only back returns a result.
        if (videoUrl != null) {

            // Get params
            val videoTimestamp = getVideoTimestamp()
            val autoplay = isAutoplay()

            // Play video
            binding.videoView.playVideo(videoUrl,
                                        null,
                                        MediaModel.PlaybackMode.INLINE,
                                        videoTimestamp,
                                        autoplay,
                                        true)

            // Register return to inline handler
            binding.videoView.setFullScreenListener { it ->
                buildResultIntent()
                // Leaving full screen from the player's control ends this activity with the result
                // that was just set.
                finish()
            }

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Uses the key stored by the most recent launch call, which is shared by all instances.
        PageLoadTracker.trackPageEnd(getVideoUrl(), null, videoKey)
    }

    override fun onStart() {
        super.onStart()
        // The flag is static, so isActivityVisible reflects whichever instance was started or
        // stopped last.
        activityVisible = true
    }

    override fun onStop() {
        super.onStop()
        activityVisible = false
    }

    companion object {

        private var activityVisible = false
        /**
         * Overwritten on every launch call, even when the URL is blank and nothing starts.
         */
        private var videoKey: String? = ""

        fun isActivityVisible(): Boolean {
            return activityVisible
        }

        /**
         * Constructs a new instance of FullScreenVideoActivity, with the extras needed
         */
        private fun createIntent(context: Context, videoUrl: String, timestamp: Int, autoplay: Boolean, playbackMode: String?, fullscreenViewTag: String?): Intent {

            val i = Intent(context, FullScreenVideoActivity::class.java)

            i.putExtra("video_url", videoUrl)
            i.putExtra("video_timestamp", timestamp)
            i.putExtra("video_is_autoplay", autoplay)
            i.putExtra("video_playback_mode", playbackMode)

            // The tag is added only when given; launch always passes one.
            if (fullscreenViewTag != null) {
                i.putExtra("fullscreen_view_tag", fullscreenViewTag)
            }

            return i
        }

        /**
         * Launches FullScreenVideoActivity as a fullscreen activity.
         * If the host context is not an instance of android.app.Activity, the new activity is started without
         * expecting a result.
         *
         * @param superVideoView the view whose video is shown
         */
        fun launch(superVideoView: SuperVideoView) {

            // A random suffix gives each launch a unique tag, so a result can be matched to this
            // exact view.
            val fullscreenViewTag = "FullScreenVideoActivity-" + UUID.randomUUID()
            val videoUrl = superVideoView.videoUrl
            videoKey = superVideoView.videoKey

            // A null or blank URL starts nothing.
            if (videoUrl != null && !videoUrl.isBlank()) {

                val currentSecond = superVideoView.currentSecond
                val context = superVideoView.context
                val hostActivity = context as? Activity
                // Any mode other than FULL_SCREEN is sent as "inline".
                val playbackMode = if (superVideoView.getPlaybackMode() == MediaModel.PlaybackMode.FULL_SCREEN)
                    "fullscreen"
                else
                    "inline"

                // Autoplay is always true here, so full screen starts playing even if the inline
                // player was paused.
                val playIntent = FullScreenVideoActivity.createIntent(context, videoUrl, currentSecond, true, playbackMode, fullscreenViewTag)

                if (hostActivity != null) {
                    superVideoView.tag = fullscreenViewTag
                    // Only an Activity receives onActivityResult; the host sees request code 4234
                    // together with the extras from buildResultIntent.
                    hostActivity.startActivityForResult(playIntent, 4234)
                } else {
                    // Starting an activity from a non-Activity context needs a new task, and no
                    // result comes back in this case.
                    playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(playIntent)
                }


            }

        }
    }

}
