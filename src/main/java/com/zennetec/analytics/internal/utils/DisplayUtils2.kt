package com.zennetec.analytics.internal.utils

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.view.Display
import android.view.WindowManager
import com.zennetec.analytics.AnalyticsContext
import com.zennetec.analytics.CoreStrings
import com.zennetec.analytics.internal.legacy.TouchClassifier

object DisplayUtils2 {
    private val displayManager: Lazy<DisplayManager> = lazy(DisplayManagerProvider::invoke)

    /**
     * Returns the display of the detector context.
     */
    @JvmStatic
    fun getDefaultDisplay(): Display = getDisplay(AnalyticsContext.getDetectorContext())

    /**
     * Returns the display of the given context, handling the different APIs for different SDKs.
     * Falls back to the default display of the display manager when no context is available.
     */
    @JvmStatic
    fun getDisplay(context: Context?): Display {
        return when {
            isSdkAtLeast(30) && context != null && context.display != null -> {
                context.display!!
            }
            (!isSdkAtLeast(30)) && context != null -> {
                val system = context.getSystemService(TouchClassifier.decodeString(""))
                if (system != null) {
                    (system as WindowManager).defaultDisplay
                } else {
                    throw NullPointerException(CoreStrings.decodeString(""))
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
