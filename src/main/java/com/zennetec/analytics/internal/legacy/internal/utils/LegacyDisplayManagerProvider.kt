/*
 * Supplies the system DisplayManager from the tracked application as a no-argument function that
 * can be handed to lazy, and throws NullPointerException when the service lookup returns null.
 */
package com.zennetec.analytics.internal.legacy.internal.utils

import android.hardware.display.DisplayManager
import com.zennetec.analytics.internal.legacy.LegacyActivityTracker
import com.zennetec.analytics.internal.utils.concurrency.MutableRef
import com.zennetec.analytics.internal.utils.observables.Observables
import kotlin.jvm.functions.Function0

internal object LegacyDisplayManagerProvider : Function0<DisplayManager> {
    override fun invoke(): DisplayManager {
        val system = LegacyActivityTracker.getApplication().getSystemService(MutableRef.decode(""))
        if (system != null) {
            // A service of any other type fails this cast with ClassCastException.
            return system as DisplayManager
        }
        throw NullPointerException(Observables.decodeString(""))
    }
}
