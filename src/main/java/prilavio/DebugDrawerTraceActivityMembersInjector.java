/*
 * Static setters write a theme helper, a security policy and a color scheme into the trace
 * activity. These are the same three setters as in the history activity's injector, without the
 * performance tracker. No state is kept, order does not matter, and null arguments are stored as
 * given.
 */
package prilavio;

import app.theme.ColorScheme;

import com.zennetec.mobilesky.ui.debug.DebugDrawerTraceActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

/**
 * Direct field setters for the trace activity.
 */
public abstract class DebugDrawerTraceActivityMembersInjector implements MembersInjector<DebugDrawerTraceActivity> {
    public static void injectThemeHelper(DebugDrawerTraceActivity instance, ThemedActivityHelper themeHelper) {
        instance.themeHelper = themeHelper;
    }

    public static void injectSecurityPolicy(DebugDrawerTraceActivity instance, SecurityPolicy securityPolicy) {
        instance.securityPolicy = securityPolicy;
    }

    public static void injectColorScheme(DebugDrawerTraceActivity instance, ColorScheme colorScheme) {
        instance.colorScheme = colorScheme;
    }
}
