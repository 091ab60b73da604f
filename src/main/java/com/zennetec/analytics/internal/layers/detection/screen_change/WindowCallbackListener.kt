/*
 * Reacts to each window callback attach by classifying the window and handing it to
 * ScreenChangeDetector. The window and callback are stored first, even when detection then stops,
 * so a later session start can replay this pair. Windows with a MediaController stop there, and
 * unsupported callbacks are logged and stop there too. Time and date picker dialogs get their
 * callback name emitted, windows with lists are scanned as menus, and the rest are read as
 * dialogs.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.view.Window
import android.widget.AbsListView
import android.widget.MediaController
import android.widget.PopupWindow
import com.zennetec.analytics.Logger
import com.zennetec.analytics.SdkLogger
import com.zennetec.analytics.ViewUtils
import com.zennetec.analytics.internal.layers.detection.base.EventHandler
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain
import java.lang.ref.WeakReference

@Suppress("DEPRECATION")
class WindowCallbackListener(private val owner: ScreenChangeDetector, base: WindowCallbackChain) :
    EventHandler(base) {

    override fun onWindowCallbackAttached(window: Window, callback: Window.Callback) {
        owner.windowRef = WeakReference(window)
        owner.callbackRef = WeakReference(callback)
        if (ViewUtils.hasViewOfType(window.decorView, MediaController::class.java)) {
            return
        }
        if (!ViewUtils.isSupportedCallback(callback)) {
            Logger.log(2, CALLBACK_UNSUPPORTED_MESSAGE)
            return
        }
        if (callback is TimePickerDialog || callback is DatePickerDialog) {
            val decorView = window.decorView
            val name = owner.extractCallbackName(callback, decorView)
            if (name != null) {
                owner.emitScreenName(name)
            }
            return
        }
        val listCount = ViewUtils.countViewsOfType(window.decorView, AbsListView::class.java)
        // Any AbsListView under the decor view switches from dialog reading to a menu scan.
        // Exceptions from that scan are logged rather than thrown back into the window callback
        // chain.
        if (listCount > 0) {
            try {
                owner.scanTextInLists(window)
            } catch (e: Exception) {
                SdkLogger.logError(
                    e, SCREEN_CHANGE_DETECTION_EXCEPTION_MESSAGE
                )
            }
        } else {
            val decorView = window.decorView
            val snapshot = owner.buildDialogSnapshot(callback, decorView)
            if (snapshot != null) {
                owner.emitSnapshot(snapshot)
            }
        }
    }

    override fun onWindowFocusChangedIn(window: Window, hasFocus: Boolean) {
        // Only focus loss clears the stored pair; gaining focus keeps the references set by the
        // last attach.
        if (!hasFocus) {
            owner.clearRefs()
        }
    }
    override fun onPopupShown(popup: PopupWindow) {}

    private companion object {
        private const val CALLBACK_UNSUPPORTED_MESSAGE = ""

        private const val SCREEN_CHANGE_DETECTION_EXCEPTION_MESSAGE =
            ""
    }
}
