package app.offline;

import app.offline2.OfflineDownloadStatusRepository;
import app.offline2.UserOfflinePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Both providers are passed through unresolved, so OutboxSync reads preferences and download
 * status itself, and building it never forces either dependency.
 */
public final class OfflineSyncFactory implements Factory<OutboxSync> {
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

  public static OutboxSync newInstance(
      Provider<UserOfflinePreferences> networkProvider,
      Provider<OfflineDownloadStatusRepository> storageProvider) {
    return new OutboxSync(networkProvider, storageProvider);
  }

  /**
   * Returns a new OutboxSync each call.
   */
  @Override
  public OutboxSync get() {
    return newInstance(networkProvider, storageProvider);
  }
}
