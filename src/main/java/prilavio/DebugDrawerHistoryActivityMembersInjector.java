package prilavio;

import app.performance.PerformanceTracker;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.debug.DebugDrawerHistoryActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

/**
 * Each method writes one field; method names do not match what they set, so go by the parameter
 * type.
 */
public abstract class DebugDrawerHistoryActivityMembersInjector implements MembersInjector<DebugDrawerHistoryActivity> {
    public static void injectThemeHelper(DebugDrawerHistoryActivity instance, ThemedActivityHelper themeHelper) {
        instance.themeHelper = themeHelper;
    }

    public static void injectSecurityPolicy(DebugDrawerHistoryActivity instance, SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }

    /**
     * Despite its name, this sets the colorScheme field.
     */
    public static void injectTracker(DebugDrawerHistoryActivity instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }

    /**
     * Despite its name, this sets the performanceTracker field.
     */
    public static void injectFactory(DebugDrawerHistoryActivity instance, PerformanceTracker performanceTracker) {
        instance.performanceTracker = performanceTracker;
    }
}
