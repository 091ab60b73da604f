package app.indoor

import android.content.Context
import android.os.Bundle

import com.alrirex.android.sdk.IALocationManager

/**
 * Open, with an open factory method, so the AlriRex manager can be replaced by a subclass
 * without touching the provider.
 */
open class AlriRexLocationManagerFactory {
    open fun createLocationManager(context: Context,
                                   keys: Bundle,
                                   secureAlriRexStorage: SecureAlriRexStorage): IALocationManager {
        // The SDK gets its cache through the given storage rather than its own default.
        return IALocationManager.create(context, keys, secureAlriRexStorage)
    }
}
