/*
 * Static setters for SettingsDebugFragment write a color scheme, a performance analytics tracker
 * and a forced-logout handler into its fields.
 */
package prilavio;

import app.performance.PerformanceAnalyticsTracker;

import app.account.ForcedLogoutHandler;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Injects into SettingsDebugFragment.
 */
public abstract class ScreenMembersInjector implements MembersInjector<SettingsDebugFragment> {
    public static void injectThemeColors(SettingsDebugFragment instance, ColorScheme themeColors) {
        instance.themeColors = themeColors;
    }

    public static void injectPerformanceAnalyticsTracker(SettingsDebugFragment instance, PerformanceAnalyticsTracker performanceAnalyticsTracker) {
        instance.performanceAnalyticsTracker = performanceAnalyticsTracker;
    }

    public static void injectDataWipeHandler(SettingsDebugFragment instance, ForcedLogoutHandler forcedLogoutHandler) {
        // The ForcedLogoutHandler lands in a field named dataWipeHandler, so search for that field
        // name, not the type, when tracing where it is used.
        instance.dataWipeHandler = forcedLogoutHandler;
    }
}
