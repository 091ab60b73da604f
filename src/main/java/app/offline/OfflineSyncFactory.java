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
  private final Provider<UserOfflinePreferences> networkProvider;
  private final Provider<OfflineDownloadStatusRepository> storageProvider;

  public OfflineSyncFactory(
      Provider<UserOfflinePreferences> networkProvider,
      Provider<OfflineDownloadStatusRepository> storageProvider) {
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
  }

  public static OfflineSyncFactory create(
      Provider<UserOfflinePreferences> networkProvider,
      Provider<OfflineDownloadStatusRepository> storageProvider) {
    return new OfflineSyncFactory(networkProvider, storageProvider);
  }

  public static OfflineSettingsObserver newInstance(
      Provider<UserOfflinePreferences> networkProvider,
      Provider<OfflineDownloadStatusRepository> storageProvider) {
    return new OfflineSettingsObserver(networkProvider, storageProvider);
  }

  /**
   * Returns a new OfflineSettingsObserver each call.
   */
  @Override
  public OfflineSettingsObserver get() {
    return newInstance(networkProvider, storageProvider);
  }
}
