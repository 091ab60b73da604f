/*
 * Reports whether a touch-exploration screen reader is active, answering from the system
 * AccessibilityManager.
 */
package accessibility

import android.content.Context
import android.view.accessibility.AccessibilityManager

/**
 * Questions about the device's accessibility services.
 */
object AccessibilityUtils {

    /**
     * True when no touch-exploration screen reader (such as TalkBack) is running.
     */
    @JvmStatic
    fun isScreenReaderOff(context: Context): Boolean {
        // Without an accessibility service the device is treated as having no screen reader.
        val manager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as? AccessibilityManager
            ?: return true
        return !(manager.isEnabled && manager.isTouchExplorationEnabled)
    }
}
