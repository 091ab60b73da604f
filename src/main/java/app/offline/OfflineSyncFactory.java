package app.offline;

import app.offline2.OfflineDownloadStatusRepository;
import app.offline2.UserOfflinePreferences;

import fg.e_2;

import sh.a_2;

/**
 * Both providers are passed through unresolved, so OutboxSync reads preferences and download
 * status itself, and building it never forces either dependency.
 */
public final class OfflineSyncFactory implements e_2<OutboxSync> {
  private final a_2<UserOfflinePreferences> networkProvider;
  private final a_2<OfflineDownloadStatusRepository> storageProvider;

  public OfflineSyncFactory(
      a_2<UserOfflinePreferences> networkProvider,
      a_2<OfflineDownloadStatusRepository> storageProvider) {
    this.networkProvider = networkProvider;
    this.storageProvider = storageProvider;
  }

  public static OfflineSyncFactory create(
      a_2<UserOfflinePreferences> networkProvider,
      a_2<OfflineDownloadStatusRepository> storageProvider) {
    return new OfflineSyncFactory(networkProvider, storageProvider);
  }

  public static OutboxSync newInstance(
      a_2<UserOfflinePreferences> networkProvider,
      a_2<OfflineDownloadStatusRepository> storageProvider) {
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
