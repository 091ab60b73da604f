/*
 * Static setters that fill the fragment's package-visible injected fields. The adapter arrives as
 * Object and is cast here, so a value of any other type throws ClassCastException at injection.
 */
package ui.pushnotifications;

import androidx.lifecycle.ViewModelProvider;

import com.zennetec.sdk.analytics.AnalyticsTracker2;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.theme.ColorScheme;

public abstract class PushNotificationListFragment_MembersInjector implements MembersInjector<PushNotificationListFragment> {
  public static void injectViewModelFactory(PushNotificationListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectColorScheme(PushNotificationListFragment instance, ColorScheme colorScheme) {
    instance.colorScheme = colorScheme;
  }

  // The adapter is handed over untyped and cast here.
  public static void injectAdapter(PushNotificationListFragment instance, Object adapter) {
    instance.adapter = (PushNotificationAdapter) adapter;
  }

  public static void injectAnalyticsProvider(PushNotificationListFragment instance,
      Provider<AnalyticsTracker2> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }
}
