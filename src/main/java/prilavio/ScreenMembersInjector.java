package prilavio;

import app.performance.PerformanceAnalyticsTracker;

import app.account.ForcedLogoutHandler;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Injects into SettingsDebugFragment; method names do not describe the fields they set.
 */
public abstract class ScreenMembersInjector implements MembersInjector<SettingsDebugFragment> {
    public static void injectTracker(SettingsDebugFragment instance, ColorScheme colorScheme) {
        instance.themeColors = colorScheme;
    }

    /**
     * Sets performanceAnalyticsTracker, not a repository.
     */
    public static void injectRepository(SettingsDebugFragment instance, PerformanceAnalyticsTracker dataRenderer) {
        instance.performanceAnalyticsTracker = dataRenderer;
    }

    /**
     * Sets dataWipeHandler, not a dispatcher.
     */
    public static void injectDispatcher(SettingsDebugFragment instance, ForcedLogoutHandler forcedLogoutHandler) {
        instance.dataWipeHandler = forcedLogoutHandler;
    }
}
