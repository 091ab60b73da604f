/*
 * Builds and configures the Firebase apps and services the app injects. provideDefaultFirebaseApp
 * initializes the default app from resources and must run before the Crashlytics and Performance
 * providers, which look their components up on the app they are given. Each service provider
 * applies its collection flag before returning the instance. providePushFirebaseApp registers a
 * second, named app built from push-specific string resources, kept apart from the default one.
 */
package app.di3

import android.app.Application
import android.text.TextUtils
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.perf.FirebasePerformance
import com.zennetec.requestor.mam.blackberry.R

class FirebaseModule {

    companion object
    /**
     * Gets Crashlytics from the given app's component registry rather than from the default
     * instance, so the collection flag applies to the instance tied to that app.
     */
    fun provideCrashlytics(firebaseApp: FirebaseApp, crashlyticsCollectionEnabled: Boolean): FirebaseCrashlytics {
        val firebaseCrashlytics: FirebaseCrashlytics = firebaseApp.get(FirebaseCrashlytics::class.java)
        firebaseCrashlytics.setCrashlyticsCollectionEnabled(crashlyticsCollectionEnabled)
        return firebaseCrashlytics
    }

    /**
     * Returns a pre-configured Firebase App from default resources. If not present, an exception is
     * thrown.
     */
    fun provideDefaultFirebaseApp(
        application: Application,
        analyticsEnabled: Boolean
    ): FirebaseApp {
        // Options are read from the default resources; the SDK returns null when they cannot be
        // loaded, and this method throws rather than return without an app.
        val defaultFirebaseApp: FirebaseApp? = FirebaseApp.initializeApp(application)
        if (defaultFirebaseApp == null) {
            throw RuntimeException("Shouldn't happen")
        }
        // The app-wide data collection default follows the analytics flag.
        defaultFirebaseApp.setDataCollectionDefaultEnabled(analyticsEnabled)
        return defaultFirebaseApp
    }

    fun provideFirebaseAnalytics(
        firebaseApp: FirebaseApp,
        application: Application,
        analyticsCollectionEnabled: Boolean
    ): FirebaseAnalytics {
        // The analytics instance comes from the application context, and its collection flag is
        // set before it is handed out.
        val firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        firebaseAnalytics.setAnalyticsCollectionEnabled(analyticsCollectionEnabled)
        return firebaseAnalytics
    }

    fun providePerformance(
        firebaseApp: FirebaseApp,
        performanceCollectionEnabled: Boolean
    ): FirebasePerformance {
        val firebasePerformance: FirebasePerformance =
            firebaseApp.get(FirebasePerformance::class.java)
        firebasePerformance.isPerformanceCollectionEnabled = performanceCollectionEnabled
        return firebasePerformance
    }

    /**
     * Returns a pre-configured Firebase App for push notifications.
     */
    fun providePushFirebaseApp(application: Application): FirebaseApp {
        var pushAppId: String = application.getString(R.string.fcm_client_app_id)
        var pushApiKey: String = application.getString(R.string.fcm_client_api_key)
        var pushProjectId: String = application.getString(R.string.fcm_client_project_id)
        // If any of the three values is empty, all three are overwritten together with one fixed
        // string, so the builder never receives an empty value and fixed and resource values are
        // never mixed.
        if (TextUtils.isEmpty(pushAppId) || TextUtils.isEmpty(pushApiKey) || TextUtils.isEmpty(
                pushProjectId
            )
        ) {
            pushAppId = "invalid"
            pushApiKey = "invalid"
            pushProjectId = "invalid"
        }
        val pushOptions: FirebaseOptions = FirebaseOptions.Builder()
            .setApplicationId(pushAppId)
            .setApiKey(pushApiKey)
            .setProjectId(pushProjectId)
            .build()
        // The app is registered under a fixed name, and Firebase rejects a second app with the
        // same name, so a second call in the same process throws.
        return FirebaseApp.initializeApp(
            application, pushOptions,
            "push_firebase_app"
        )
    }
}
