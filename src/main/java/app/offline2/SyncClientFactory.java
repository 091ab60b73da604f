/*
 * Builds OfflineDownloadStatusRepository objects from the API client. get() resolves the client
 * provider on each call and passes it to newInstance, so every call makes a new repository around
 * whatever client the provider returns.
 */
package app.offline2;

import com.zennetec.sdk.NowApiClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SyncClientFactory implements Factory<OfflineDownloadStatusRepository> {
  private final Provider<NowApiClient> clientProvider;

  public SyncClientFactory(Provider<NowApiClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public OfflineDownloadStatusRepository get() {
    return newInstance(clientProvider.get());
  }

  public static SyncClientFactory create(Provider<NowApiClient> clientProvider) {
    return new SyncClientFactory(clientProvider);
  }

  public static OfflineDownloadStatusRepository newInstance(NowApiClient client) {
    return new OfflineDownloadStatusRepository(client);
  }
}
