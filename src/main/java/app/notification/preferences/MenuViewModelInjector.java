/*
 * Static helpers that write injected dependencies straight into a
 * NotificationChannelPreferencesFragment's fields; the class has no members beyond these setters.
 */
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
      ActionLauncher notificationAppseeTracker) {
    // The field keeps the name notificationAppseeTracker although its type is ActionLauncher; the
    // argument is stored as given, with no null check.
    instance.notificationAppseeTracker = notificationAppseeTracker;
  }

  public static void injectThemeColors(NotificationChannelPreferencesFragment instance,
      ColorScheme themeColors) {
    instance.themeColors = themeColors;
  }

  public static void injectViewModelFactory(NotificationChannelPreferencesFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
