/*
 * Resolves a Display for a context across SDK levels. From 30 up it asks the context itself, below
 * 30 it uses the context's WindowManager, and otherwise it uses the lazy DisplayManager's default
 * display.
 */
package com.zennetec.analytics.internal.legacy.internal.utils

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display
import android.view.WindowManager
import com.zennetec.analytics.AnalyticsStrings
import com.zennetec.analytics.internal.legacy.LegacyActivityTracker
import com.zennetec.analytics.internal.utils.concurrency.MutableRef

internal object LegacyDisplayUtils {
    /**
     * Built on first use only, so the provider lookup and its exception happen only when the
     * fallback branch is reached.
     */
    private val displayManager: Lazy<DisplayManager> = lazy(LegacyDisplayManagerProvider::invoke)

    @JvmStatic
    val defaultDisplay: Display
        get() = getDisplay(LegacyActivityTracker.getCurrentContext())

    @JvmStatic
    fun getDisplay(context: Context?): Display {
        return when {
            // The UnsupportedOperationException that context.display can throw is treated as null,
            // so such contexts fall through to the DisplayManager.
            isSdkAtLeast(30) && context != null && (try { context.display } catch (e: UnsupportedOperationException) { null }) != null -> {
                context.display!!
            }
            (!isSdkAtLeast(30)) && context != null -> {
                val system = context.getSystemService(AnalyticsStrings.decodeString(""))
                if (system != null) {
                    (system as WindowManager).defaultDisplay
                } else {
                    // Below 30, a context without the service fails here instead of falling back.
                    throw NullPointerException(MutableRef.decode(""))
                }
            }
            else -> {
                // Best attempt - use default display.
                displayManager.value.getDisplay(Display.DEFAULT_DISPLAY)
            }
        }
    }

    @JvmStatic
    fun isSdkAtLeast(version: Int): Boolean {
        return Build.VERSION.SDK_INT >= version
    }

    /** Lazily obtained system [DisplayManager]. */
    fun getDisplayManager(): DisplayManager {
        return displayManager.value
    }
}
