/*
 * Handles browser-level WebView events for inline HTML content. Full-screen video is handled by
 * the base client, using the activity's view container and full-screen video layout, and requests
 * to open a new window become an external link launch.
 */
package com.zennetec.nowchat.ui.controls.inline.html

import android.graphics.Bitmap
import android.net.Uri
import android.os.Message
import android.webkit.WebView

import com.zennetec.nowchat.R
import com.zennetec.nowchat.ui.ChatActivity
import com.zennetec.nowchat.utilities.LinkLauncher

import fullscreen.FullScreenChromeClient

class OutputHtmlWebChromeClient(
    activity: ChatActivity,
    private val linkLauncher: LinkLauncher
) : FullScreenChromeClient(
    activity, activity.findViewById(R.id.view_container),
    activity.findViewById(R.id.full_screen_video_layout), null, null
) {

    // Falls back to a blank 1x1 poster when the base class provides none.
    override fun getDefaultVideoPoster(): Bitmap =
        super.getDefaultVideoPoster() ?: Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565)

    override fun onCreateWindow(
        view: WebView,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message
    ): Boolean {
        // The hit test's extra holds the link under the touch, if there is one. Returning false
        // when there is none means no window is created.
        val hitTestResult = view.hitTestResult
        hitTestResult.extra?.let {
            linkLauncher.launch(view.context, Uri.parse(it))
            return true
        } ?: return false
    }
}
