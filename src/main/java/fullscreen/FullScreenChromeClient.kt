/*
 * Extends the web chrome client to move a page's full-screen video view into a host container and
 * back. The state lives in customView, customViewCallback and isVideoFullscreen; onShowCustomView
 * sets it and onHideCustomView clears it. onBackPressed lets the host activity route back presses
 * through onHideCustomView.
 */
package fullscreen

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView

/**
 * Lets web videos go full screen: the page's custom view is shown in [videoView] while
 * [nonVideoView] is hidden, and put back when the page or the user leaves full screen. Without a
 * video container full screen is refused.
 */
open class FullScreenChromeClient(
    protected val context: Context,
    private val nonVideoView: View?,
    private val videoView: ViewGroup?,
    private val loadingView: View?,
    private val webView: WebView?
) : WebChromeClient() {

    private var customView: View? = null
    private var customViewCallback: CustomViewCallback? = null

    var isVideoFullscreen = false
        private set

    override fun onShowCustomView(view: View, callback: CustomViewCallback) {
        val container = videoView
        // A refused request calls the callback at once, so the page learns it did not enter full
        // screen. A second request while a view is already showing is refused the same way.
        if (container == null || customView != null) {
            callback.onCustomViewHidden()
            return
        }
        customView = view
        customViewCallback = callback
        isVideoFullscreen = true
        // INVISIBLE rather than GONE keeps the page's layout in place behind the video.
        nonVideoView?.visibility = View.INVISIBLE
        container.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        container.visibility = View.VISIBLE
    }

    override fun onHideCustomView() {
        // Makes a repeated hide a no-op, so the callback is never told twice.
        if (!isVideoFullscreen) return
        videoView?.apply {
            visibility = View.INVISIBLE
            removeView(customView)
        }
        nonVideoView?.visibility = View.VISIBLE
        customViewCallback?.onCustomViewHidden()
        customView = null
        customViewCallback = null
        isVideoFullscreen = false
    }

    override fun getVideoLoadingProgressView(): View? = loadingView ?: super.getVideoLoadingProgressView()

    /**
     * Leaves full screen if a video is showing; true when the back press was used for that.
     */
    fun onBackPressed(): Boolean =
        if (isVideoFullscreen) {
            onHideCustomView()
            true
        } else {
            false
        }
}
