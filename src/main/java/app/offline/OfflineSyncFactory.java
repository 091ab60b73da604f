/*
 * Dagger factory that builds OfflineSettingsObserver from a provider of user offline preferences
 * and a provider of the download status repository. create stores both providers, and get
 * delegates to newInstance with them.
 */
package app.offline;

import app.offline2.OfflineDownloadStatusRepository;
import app.offline2.UserOfflinePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Both providers are passed through unresolved, so OfflineSettingsObserver reads preferences and download
 * status itself, and building it never forces either dependency.
 */
public final class OfflineSyncFactory implements Factory<OfflineSettingsObserver> {
  /**
   * Both providers are held for the factory's lifetime, and every observer that get builds draws
   * from these same two providers.
   */
  private final Provider<UserOfflinePreferences> preferencesProvider;
  private final Provider<OfflineDownloadStatusRepository> downloadStatusProvider;

  public OfflineSyncFactory(
      Provider<UserOfflinePreferences> preferencesProvider,
      Provider<OfflineDownloadStatusRepository> downloadStatusProvider) {
    this.preferencesProvider = preferencesProvider;
    this.downloadStatusProvider = downloadStatusProvider;
  }

  public static OfflineSyncFactory create(
      Provider<UserOfflinePreferences> preferencesProvider,
      Provider<OfflineDownloadStatusRepository> downloadStatusProvider) {
    return new OfflineSyncFactory(preferencesProvider, downloadStatusProvider);
  }

  /**
   * newInstance takes Providers rather than instances, so a caller outside Dagger must also wrap
   * its dependencies in providers.
   */
  public static OfflineSettingsObserver newInstance(
      Provider<UserOfflinePreferences> preferencesProvider,
      Provider<OfflineDownloadStatusRepository> downloadStatusProvider) {
    return new OfflineSettingsObserver(preferencesProvider, downloadStatusProvider);
  }

  /**
   * Returns a new OfflineSettingsObserver each call.
   */
  @Override
  public OfflineSettingsObserver get() {
    return newInstance(preferencesProvider, downloadStatusProvider);
  }
}
