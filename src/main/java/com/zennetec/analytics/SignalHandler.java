/*
 * An Action whose execute passes the SDK version and the absolute path of the app's files dir to
 * the native installation.
 */
package com.zennetec.analytics;

/**
 * Installs the native signal handlers on the main thread (SNAnalyticsNativeExtensions waits for it).
 */
final class SignalHandler extends Action {

    @Override
    public void execute() {
        SNAnalyticsNativeExtensions.installSignalHandlers(SNAnalytics.sdkVersion,
                AnalyticsContext.getApplication().getFilesDir().getAbsolutePath());
    }
}
