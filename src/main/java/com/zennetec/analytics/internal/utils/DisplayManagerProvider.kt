/*
 * Returns the system DisplayManager from the AnalyticsContext application, for use as a lazy
 * initializer, and throws NullPointerException when the service is absent.
 */
package com.zennetec.analytics.internal.utils

import android.hardware.display.DisplayManager
import com.zennetec.analytics.AnalyticsContext
import com.zennetec.analytics.AnalyticsStrings
import com.zennetec.analytics.internal.utils.observables.Observables
import kotlin.jvm.functions.Function0

internal object DisplayManagerProvider : Function0<DisplayManager> {
    override fun invoke(): DisplayManager {
        val system = AnalyticsContext.getApplication().getSystemService(Observables.decodeString(""))
        if (system != null) {
            return system as DisplayManager
        }
        throw NullPointerException(AnalyticsStrings.decodeString(""))
    }
}
