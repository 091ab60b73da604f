/*
 * Static setters that store an intent factory, a security policy, a color scheme and a theme
 * helper into the matching fields of StackTraceActivity. Each one assigns a single field, and the
 * shown code imposes no order among them.
 */
package app.errors;

import com.zennetec.mobilesky.ui.environments.StackTraceActivity;
import com.zennetec.mobilesky.ui.theming.ThemedActivityHelper;
import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.SecurityPolicy;

import dagger.MembersInjector;

import app.theme.ColorScheme;

public abstract class StackTraceActivityMembersInjector implements MembersInjector<StackTraceActivity> {
  public static void injectIntentFactory(StackTraceActivity instance,
      IntentFactory intentFactory) {
    instance.intentFactory = intentFactory;
  }

  public static void injectSecurityPolicy(StackTraceActivity instance,
      SecurityPolicy securityPolicy) {
    instance.securityPolicy = securityPolicy;
  }

  public static void injectColorScheme(StackTraceActivity instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  public static void injectThemeHelper(StackTraceActivity instance,
      ThemedActivityHelper themeHelper) {
    instance.themeHelper = themeHelper;
  }
}
