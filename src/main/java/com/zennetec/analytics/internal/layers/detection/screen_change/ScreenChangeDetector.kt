/*
 * Detects screen and dialog changes from window callbacks and publishes them on the event bus.
 * WindowCallbackListener, its only component, stores the latest window and callback in the weak
 * references here and calls back into the scan, snapshot and emit methods. When a session
 * broadcast reports the started state, the stored pair is replayed into the listener so detection
 * runs again. Each publish path is gated by its own config flag.
 */
package com.zennetec.analytics.internal.layers.detection.screen_change

import android.view.View
import android.view.Window
import android.widget.AbsListView
import android.widget.Button
import android.widget.TextView
import com.zennetec.analytics.DetectionMode
import com.zennetec.analytics.Logger
import com.zennetec.analytics.ScreenSnapshot
import com.zennetec.analytics.StringUtils
import com.zennetec.analytics.ViewUtils
import com.zennetec.analytics.internal.configs.ConfigFlags
import com.zennetec.analytics.internal.layers.detection.base.ActivatableComponent
import com.zennetec.analytics.internal.layers.detection.base.DetectionAction
import com.zennetec.analytics.internal.layers.detection.base.WindowCallbackChain
import com.zennetec.analytics.internal.layers.detection.menu.broadcasts.MenuTitleBroadcast
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenChangeBroadcast
import com.zennetec.analytics.internal.layers.detection.screen_change.broadcasts.ScreenDetectedBroadcast
import com.zennetec.analytics.internal.layers.lifecycle.session.SessionState
import com.zennetec.analytics.internal.layers.lifecycle.session.broadcasts.SessionStateChangedBroadcast
import com.zennetec.analytics.internal.utils.ViewReflection
import com.zennetec.analytics.internal.utils.broadcasts.EventBus
import java.lang.ref.WeakReference

@Suppress("DEPRECATION")
class ScreenChangeDetector(bus: EventBus, private val context: WindowCallbackChain) :
    ActivatableComponent(bus) {

    /**
     * Weak so a closed window or dialog can still be collected; set by the listener on attach and
     * nulled by clearRefs.
     */
    internal var windowRef: WeakReference<Window>? = null
    internal var callbackRef: WeakReference<Window.Callback>? = null
    private val callbackWrapper = WindowCallbackListener(this, context)

    // Re-runs detection on the last attached window once the session reaches this state.
    private fun onSessionEvent(e: SessionStateChangedBroadcast) {
        if (e.state != SessionState.started) {
            return
        }
        // A missing or already collected reference ends the replay silently, because detection
        // needs both the window and its callback.
        val winRef = windowRef ?: return
        val win = winRef.get() ?: return
        val cbRef = callbackRef ?: return
        val cb = cbRef.get() ?: return
        callbackWrapper.onWindowCallbackAttached(win, cb)
    }

    /**
     * Hashes the visible text of list rows into a menu title. Only lists that are shown and have a
     * positive size count, and every TextView under each direct child adds its text in traversal
     * order.
     */
    internal fun scanTextInLists(window: Window) {
        if (!ConfigFlags.menuDetection.value) {
            return
        }
        val lists = ViewUtils.findViewsOfType(window.decorView, AbsListView::class.java)
        val anyList = ViewUtils.firstView(lists)
        if (anyList == null) {
            Logger.log(0, NO_LISTS_MESSAGE)
            return
        }
        val labels = mutableListOf<String>()
        for (list in lists) {
            if (!list.isShown) {
                continue
            }
            if (list.width <= 0 || list.height <= 0) {
                continue
            }
            for (i in 0 until list.childCount) {
                val texts = ViewUtils.findViewsOfType(list.getChildAt(i), TextView::class.java)
                for (text in texts) {
                    labels.add(text.text.toString())
                }
            }
        }
        // The input is the label count followed by the labels with no separator, so ["Home",
        // "Settings"] becomes "2HomeSettings". The count prefix makes ["ab"] ("1ab") and ["a",
        // "b"] ("2ab") hash differently. The capacity of 50 characters per label only presizes the
        // builder.
        val digestInput = StringBuilder(labels.size * 50)
        digestInput.append(labels.size)
        for (label in labels) {
            digestInput.append(label)
        }
        val digest = StringUtils.digest(digestInput.toString())
        val title = String.format(ANNOTATION_FORMAT, digest)
        publish(MenuTitleBroadcast(title))
    }

    internal fun emitSnapshot(snapshot: ScreenSnapshot) {
        if (!ConfigFlags.screenDetection.value) {
            return
        }
        publish(ScreenDetectedBroadcast(snapshot))
    }

    internal fun emitScreenName(name: String) {
        if (!ConfigFlags.screenDetection.value) {
            return
        }
        publish(ScreenChangeBroadcast(DetectionMode.DIALOG, name, null, null, true))
    }

    /**
     * Called on focus loss so a later session start does not replay detection on a window that is
     * no longer in front.
     */
    internal fun clearRefs() {
        windowRef = null
        callbackRef = null
    }

    /**
     * Uses the callback's runtime class name as the screen name, and an empty name falls back to
     * the default. When the marker occurs after the first character, the name is cut to the part
     * after the first split marker.
     */
    internal fun extractCallbackName(callback: Window.Callback, window: View): String? {
        var name = callback.javaClass.name
        if (StringUtils.isEmptyString(name)) {
            return DEFAULT_SCREEN_NAME
        }
        if (name.indexOf(NAME_MARKER) > 0) {
            name = name.substring(name.indexOf(NAME_SPLIT_MARKER) + 1)
        }
        return name
    }

    /**
     * Returns null when the decor view holds no button. Otherwise the title comes from two
     * reflective reads starting at the callback and is kept only if the result is a CharSequence.
     * A missing android.R.id.message view gives an empty message.
     */
    fun buildDialogSnapshot(callback: Window.Callback?, decorView: View): ScreenSnapshot? {
        val buttons = ViewUtils.findViewsOfType(decorView, Button::class.java)
        val anyButton = ViewUtils.firstView(buttons)
        if (anyButton == null) {
            Logger.log(0, DIALOG_NO_BUTTONS_MESSAGE)
            return null
        }
        val outerThis = ViewReflection.getFieldChildren(callback)
        val dialogNameRaw = ViewReflection.getFieldListeners(outerThis)
        val dialogName = if (dialogNameRaw is CharSequence) dialogNameRaw.toString() else ""
        val messageRaw = decorView.findViewById<TextView>(android.R.id.message)
        val message = messageRaw?.text?.toString() ?: ""
        val labels = mutableListOf<String>()
        for (btn in buttons) {
            if (btn !is Button) {
                continue
            }
            // Hidden or zero-sized buttons are skipped, so only buttons the user can see end up in
            // the labels.
            if (!btn.isShown) {
                continue
            }
            if (btn.width <= 0 || btn.height <= 0) {
                continue
            }
            labels.add(btn.text.toString())
        }
        return ScreenSnapshot(dialogName, message, labels)
    }

    override fun onStart() {
        super.onStart()
        // Registers onSessionEvent for session state broadcasts after the base start work in
        // super.onStart has run.
        subscribeWithoutHandler(SessionStateChangedBroadcast::class.java, ::onSessionEvent, 0)
    }

    override fun createComponents(): Array<DetectionAction> {
        return arrayOf(callbackWrapper)
    }

    private companion object {
        private const val ANNOTATION_FORMAT = ""

        private const val NO_LISTS_MESSAGE = ""

        private const val DEFAULT_SCREEN_NAME = ""

        private const val NAME_MARKER = ""

        private const val NAME_SPLIT_MARKER = ""

        private const val DIALOG_NO_BUTTONS_MESSAGE = ""
    }
}
