/*
 * Builds a NotificationPreferencesViewModel for dependency injection, taking a
 * NotificationPreferences from the held provider each time get() runs.
 */
package app.notification.preferences;

import dagger.internal.Factory;

import favorites.NotificationPreferences;

import javax.inject.Provider;

public final class ContextProviderFactory implements Factory<NotificationPreferencesViewModel> {
  private final Provider<NotificationPreferences> sourceProvider;

  public ContextProviderFactory(Provider<NotificationPreferences> sourceProvider) {
    this.sourceProvider = sourceProvider;
  }

  public static ContextProviderFactory create(
      Provider<NotificationPreferences> sourceProvider) {
    return new ContextProviderFactory(sourceProvider);
  }

  public static NotificationPreferencesViewModel newInstance(NotificationPreferences notificationPreferences) {
    return new NotificationPreferencesViewModel(notificationPreferences);
  }

  @Override
  public NotificationPreferencesViewModel get() {
    // Every call constructs a new view model; nothing is cached here.
    return newInstance(sourceProvider.get());
  }
}
