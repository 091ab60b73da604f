package com.zennetec.sdk;

import android.content.res.Resources;

import app.api.GeolocationUploader;
import app.api.NowApi;
import download.DownloadManager;
import app.rest.WriteBackActionBuilder;
import app.support.SessionStore;

import com.zennetec.sdk.utils.FileUploader;
import com.zennetec.storage.FileStorage;

/**
 * Factory that builds a new NowApiClient each time get is called, taking every dependency from its
 * provider at that moment.
 */
public final class SdkFactory2 implements fg.e_2<NowApiClient> {
  private final sh.a_2<NowApi> nowApiProvider;

  private final sh.a_2<Resources> resourcesProvider;

  private final sh.a_2<FileUploader> fileUploaderProvider;

  private final sh.a_2<DownloadManager> downloadManagerProvider;

  private final sh.a_2<GeolocationUploader> geolocationUploaderProvider;

  private final sh.a_2<WriteBackActionBuilder> writeBackActionBuilderProvider;

  private final sh.a_2<NowApiClient.DocumentLoader> documentLoaderProvider;

  private final sh.a_2<FileStorage> storageProvider;

  private final sh.a_2<SessionStore> sessionStoreProvider;

  /**
   * The providers are stored without being called; nothing is resolved until get runs.
   */
  public SdkFactory2(sh.a_2<NowApi> nowApiProvider,
      sh.a_2<Resources> resourcesProvider, sh.a_2<FileUploader> fileUploaderProvider,
      sh.a_2<DownloadManager> downloadManagerProvider,
      sh.a_2<GeolocationUploader> geolocationUploaderProvider,
      sh.a_2<WriteBackActionBuilder> writeBackActionBuilderProvider,
      sh.a_2<NowApiClient.DocumentLoader> documentLoaderProvider, sh.a_2<FileStorage> storageProvider,
      sh.a_2<SessionStore> sessionStoreProvider) {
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

  public static SdkFactory2 createFactory(sh.a_2<NowApi> nowApiProvider,
      sh.a_2<Resources> resourcesProvider, sh.a_2<FileUploader> fileUploaderProvider,
      sh.a_2<DownloadManager> downloadManagerProvider,
      sh.a_2<GeolocationUploader> geolocationUploaderProvider,
      sh.a_2<WriteBackActionBuilder> writeBackActionBuilderProvider,
      sh.a_2<NowApiClient.DocumentLoader> documentLoaderProvider, sh.a_2<FileStorage> storageProvider,
      sh.a_2<SessionStore> sessionStoreProvider) {
    return new SdkFactory2(nowApiProvider, resourcesProvider, fileUploaderProvider, downloadManagerProvider, geolocationUploaderProvider, writeBackActionBuilderProvider, documentLoaderProvider, storageProvider, sessionStoreProvider);
  }

  /**
   * Builds a client straight from dependencies that are already resolved; get uses it, and so can
   * callers that do not have providers.
   */
  public static NowApiClient newServiceContext(NowApi nowApi, Resources resources,
      FileUploader fileUploader, DownloadManager downloadManager,
      GeolocationUploader geolocationUploader, WriteBackActionBuilder writeBackActionBuilder,
      NowApiClient.DocumentLoader documentLoader, FileStorage storage, SessionStore sessionStore) {
    return new NowApiClient(nowApi, resources, fileUploader, downloadManager, geolocationUploader, writeBackActionBuilder, documentLoader, storage, sessionStore);
  }

  @Override
  public NowApiClient get() {
    // Calls each provider once per client in constructor argument order, so a provider that makes
    // new objects gives every client its own instance.
    return newServiceContext(nowApiProvider.get(), resourcesProvider.get(), fileUploaderProvider.get(), downloadManagerProvider.get(), geolocationUploaderProvider.get(), writeBackActionBuilderProvider.get(), documentLoaderProvider.get(), storageProvider.get(), sessionStoreProvider.get());
  }
}
