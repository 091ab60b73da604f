package app.notification.preferences;

import androidx.lifecycle.ViewModelProvider;

import app.push.ActionLauncher;

import app.theme.ColorScheme;

import dagger.MembersInjector;

/**
 * Fields are assigned directly, so they must not be private.
 */
public abstract class MenuViewModelInjector implements MembersInjector<NotificationChannelPreferencesFragment> {

  public static void injectNotificationAppseeTracker(NotificationChannelPreferencesFragment instance,
      ActionLauncher object) {
    instance.notificationAppseeTracker = object;
  }

  public static void injectThemeColors(NotificationChannelPreferencesFragment instance,
      ColorScheme object) {
    instance.themeColors = object;
  }

  public static void injectViewModelFactory(NotificationChannelPreferencesFragment instance,
      ViewModelProvider.Factory object) {
    instance.viewModelFactory = object;
  }
}
