package app.chart2;

import dagger.MembersInjector;

import app.theme.ColorScheme;
import com.zennetec.sdk.analytics.AnalyticsTracker2;

import javax.inject.Provider;

/** MembersInjector for {@link ChartTemplateFragment} that injects analytics dependencies. */
public abstract class ReportPageMembersInjector implements MembersInjector<ChartTemplateFragment> {
  /**
   * Stores the Provider, not a tracker, so the fragment resolves analytics lazily through get().
   */
  public static void injectAppseeAnalyticsTracker(
      ChartTemplateFragment instance, Provider<AnalyticsTracker2> appseeAnalyticsTracker) {
    instance.appseeAnalyticsTracker = appseeAnalyticsTracker;
  }

  /** The color scheme the fragment hands to its toolbar binding. */
  public static void injectColorScheme(ChartTemplateFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }
}
