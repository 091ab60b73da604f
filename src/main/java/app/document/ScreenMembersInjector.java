/*
 * Static setters that each assign one injected dependency to a FormScreenFragment field: the
 * analytics provider, intent factory, trace logger, color scheme and view-model factory. They only
 * assign and do no checks, so they must run before the fragment reads those fields. The class is
 * abstract and has no instance members, so only its static methods can be used.
 */
package app.document;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.mobilesky.utils.IntentFactory;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.performance.PerformanceTraceLogger;
import app.theme.ColorScheme;

public abstract class ScreenMembersInjector implements MembersInjector<FormScreenFragment> {
  public static void injectAnalyticsProvider(FormScreenFragment instance,
      Provider<AnalyticsTracker2> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  public static void injectIntentFactory(FormScreenFragment instance, IntentFactory intentFactory2) {
    instance.intentFactory2 = intentFactory2;
  }

  public static void injectPerformanceTraceLogger(FormScreenFragment instance,
      PerformanceTraceLogger performanceTraceLogger) {
    instance.performanceTraceLogger = performanceTraceLogger;
  }

  public static void injectThemeConfig(FormScreenFragment instance, ColorScheme themeConfig) {
    instance.themeConfig = themeConfig;
  }

  public static void injectViewModelFactory(FormScreenFragment instance,
      ViewModelProvider.Factory viewModelFactory2) {
    instance.viewModelFactory2 = viewModelFactory2;
  }
}
