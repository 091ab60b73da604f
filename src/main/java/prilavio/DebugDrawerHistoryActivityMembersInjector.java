/*
 * Static setters for four activity fields: theme helper, security policy, color scheme and
 * performance tracker. They keep no state and can run in any order. A later call to the same
 * setter replaces the earlier value, and null is stored as given. The fields are assigned from
 * another package, so they must stay public on the activity.
 */
package prilavio;

import app.performance.PerformanceTracker;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

/**
 * Each method writes one field.
 */
public abstract class DebugDrawerHistoryActivityMembersInjector implements MembersInjector<DebugDrawerHistoryActivity> {
    public static void injectThemeHelper(DebugDrawerHistoryActivity instance, ThemedActivityHelper themeHelper) {
        instance.themeHelper = themeHelper;
    }

    public static void injectSecurityPolicy(DebugDrawerHistoryActivity instance, SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }

    public static void injectColorScheme(DebugDrawerHistoryActivity instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }

    public static void injectPerformanceTracker(DebugDrawerHistoryActivity instance, PerformanceTracker performanceTracker) {
        instance.performanceTracker = performanceTracker;
    }
}
