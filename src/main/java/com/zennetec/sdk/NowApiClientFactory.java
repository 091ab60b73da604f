/*
 * Produces NowApiClient instances for the dependency graph from nine providers. The constructor
 * and createFactory only store the providers; get resolves all of them and passes the results to
 * newServiceContext, which calls the NowApiClient constructor. No client is kept, so every get
 * returns a new one and any sharing must come from whatever wraps this factory. If a provider
 * throws during get, no client is built and the providers after it are not called.
 */
package com.zennetec.sdk;

import android.content.res.Resources;

import app.api.GeolocationUploader;
import app.api.NowApi;
import app.download.FileDownloader;
import app.rest.WriteBackActionBuilder;
import app.support.SessionStore;

import com.zennetec.sdk.utils.FileUploader;
import com.zennetec.storage.FileStorage;

/**
 * Factory that builds a new NowApiClient each time get is called, taking every dependency from its
 * provider at that moment.
 */
public final class NowApiClientFactory implements dagger.internal.Factory<NowApiClient> {
  /**
   * None of the nine providers is checked for null, so a null provider fails only when get runs.
   */
  private final javax.inject.Provider<NowApi> nowApiProvider;

  private final javax.inject.Provider<Resources> resourcesProvider;

  private final javax.inject.Provider<FileUploader> fileUploaderProvider;

  /**
   * Typed FileDownloader; it fills the client's fourth constructor argument.
   */
  private final javax.inject.Provider<FileDownloader> downloadManagerProvider;

  private final javax.inject.Provider<GeolocationUploader> geolocationUploaderProvider;

  private final javax.inject.Provider<WriteBackActionBuilder> writeBackActionBuilderProvider;

  private final javax.inject.Provider<NowApiClient.DocumentLoader> documentLoaderProvider;

  private final javax.inject.Provider<FileStorage> storageProvider;

  private final javax.inject.Provider<SessionStore> sessionStoreProvider;

  /**
   * The providers are stored without being called; nothing is resolved until get runs.
   */
  public NowApiClientFactory(javax.inject.Provider<NowApi> nowApiProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<FileUploader> fileUploaderProvider,
      javax.inject.Provider<FileDownloader> downloadManagerProvider,
      javax.inject.Provider<GeolocationUploader> geolocationUploaderProvider,
      javax.inject.Provider<WriteBackActionBuilder> writeBackActionBuilderProvider,
      javax.inject.Provider<NowApiClient.DocumentLoader> documentLoaderProvider, javax.inject.Provider<FileStorage> storageProvider,
      javax.inject.Provider<SessionStore> sessionStoreProvider) {
    this.nowApiProvider = nowApiProvider;
    this.resourcesProvider = resourcesProvider;
    this.fileUploaderProvider = fileUploaderProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.geolocationUploaderProvider = geolocationUploaderProvider;
    this.writeBackActionBuilderProvider = writeBackActionBuilderProvider;
    this.documentLoaderProvider = documentLoaderProvider;
    this.storageProvider = storageProvider;
    this.sessionStoreProvider = sessionStoreProvider;
  }

  public static NowApiClientFactory createFactory(javax.inject.Provider<NowApi> nowApiProvider,
      javax.inject.Provider<Resources> resourcesProvider, javax.inject.Provider<FileUploader> fileUploaderProvider,
      javax.inject.Provider<FileDownloader> downloadManagerProvider,
      javax.inject.Provider<GeolocationUploader> geolocationUploaderProvider,
      javax.inject.Provider<WriteBackActionBuilder> writeBackActionBuilderProvider,
      javax.inject.Provider<NowApiClient.DocumentLoader> documentLoaderProvider, javax.inject.Provider<FileStorage> storageProvider,
      javax.inject.Provider<SessionStore> sessionStoreProvider) {
    // Gives the same result as calling the constructor, with the arguments in the same order.
    return new NowApiClientFactory(nowApiProvider, resourcesProvider, fileUploaderProvider, downloadManagerProvider, geolocationUploaderProvider, writeBackActionBuilderProvider, documentLoaderProvider, storageProvider, sessionStoreProvider);
  }

  /**
   * Builds a client straight from dependencies that are already resolved; get uses it, and so can
   * callers that do not have providers.
   */
  public static NowApiClient newServiceContext(NowApi nowApi, Resources resources,
      FileUploader fileUploader, FileDownloader downloadManager,
      GeolocationUploader geolocationUploader, WriteBackActionBuilder writeBackActionBuilder,
      NowApiClient.DocumentLoader documentLoader, FileStorage storage, SessionStore sessionStore) {
    // The arguments pass through unchanged. All nine parameter types differ, so a misordered
    // argument fails to compile rather than silently swapping two dependencies.
    return new NowApiClient(nowApi, resources, fileUploader, downloadManager, geolocationUploader, writeBackActionBuilder, documentLoader, storage, sessionStore);
  }

  /**
   * Dagger's Provider contract lets callers invoke get any number of times, and each call repeats
   * the full resolution of all nine providers.
   */
  @Override
  public NowApiClient get() {
    // Calls each provider once per client in constructor argument order, so a provider that makes
    // new objects gives every client its own instance.
    return newServiceContext(nowApiProvider.get(), resourcesProvider.get(), fileUploaderProvider.get(), downloadManagerProvider.get(), geolocationUploaderProvider.get(), writeBackActionBuilderProvider.get(), documentLoaderProvider.get(), storageProvider.get(), sessionStoreProvider.get());
  }
}
