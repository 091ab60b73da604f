/*
 * Creates and returns the ServiceNow SDK singleton. createServiceNowSdk first initializes the SDK
 * with an SdkConfiguration that wraps the Firebase, crash, settings, intent and session
 * dependencies. It then fetches the instance and attaches the event listener and local store to
 * it. SdkConfiguration is the AppComponent from which the SDK reads those dependencies back.
 */
package app.di3

import android.content.Context
import app.auth.IntentReceiver
import app.blackberry.CustomTabsSettings
import errorreporting.CrashReporter
import app.main.AppComponent
import app.main.EventListener
import app.main.LocalStore
import app.support.SessionStore
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.zennetec.sdk.ServiceNow

open class ServiceNowSdkProvider {
    open fun createServiceNowSdk(context: Context, apiPerformanceTracker: EventListener, debugDrawerTransactionHandler: LocalStore, defaultFirebaseApp: FirebaseApp,
                            crashLogger: CrashReporter, appConfigManager: CustomTabsSettings, mamAuthIntentDelegate: IntentReceiver, firebaseAnalytics: FirebaseAnalytics,
                            crashlyticsUtils: SessionStore): ServiceNow {
        // Initialization must come before getInstance on the next line, and the listener and store
        // are set only afterwards, so they go on the instance just created.
        ServiceNow.initialize(context, SdkConfiguration(defaultFirebaseApp, crashLogger, firebaseAnalytics,
            appConfigManager, mamAuthIntentDelegate, crashlyticsUtils))
        val sdk = ServiceNow.getInstance()
        
        sdk.setEventListener(apiPerformanceTracker)
        sdk.setLocalStore(debugDrawerTransactionHandler)
        
        return sdk
    }
    
    /**
     * Each getter returns one constructor argument unchanged, except getDeviceId and
     * getAppVersion, which return fixed strings whatever the device.
     */
    class SdkConfiguration(private val firebaseApp: FirebaseApp, private val crashLogger: CrashReporter,
                           private val analytics: FirebaseAnalytics, private val appConfigManager: CustomTabsSettings,
                           private val mamAuthIntentDelegate: IntentReceiver,
                           private val crashlyticsUtils: SessionStore
    ) : AppComponent {
        override fun getDeviceId(): String {
            return "13.4.0"
        }

        override fun getAppVersion(): String {
            return "2000020298"
        }

        override fun getFirebaseApp(): FirebaseApp {
            return firebaseApp
        }

        override fun getSyncManager(): CrashReporter {
            return crashLogger
        }

        override fun getAnalytics(): FirebaseAnalytics {
            return analytics
        }

        override fun getAuthStore(): CustomTabsSettings {
            return appConfigManager
        }

        override fun getCacheStore(): IntentReceiver {
            return mamAuthIntentDelegate
        }

        override fun getSettingsStore(): SessionStore {
            return crashlyticsUtils
        }
    }
}
