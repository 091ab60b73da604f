/*
 * Builds OfflineFeedRepository objects from the offline document DAO and a ScriptDownloader. get()
 * resolves both providers on each call and passes them to newInstance, DAO first, which calls the
 * repository constructor. Every call therefore yields a new repository, and create() is the static
 * form of the constructor.
 */
package app.offline2;

import com.zennetec.sdk.offline.OfflineFeedRepository;
import com.zennetec.sdk.offline.db.OfflineDocumentDao;

import app.script.ScriptDownloader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineRepositoryFactory implements Factory<OfflineFeedRepository> {
  /**
   * AttachmentSyncManagerFactory takes the same OfflineDocumentDao type. Both products work on one
   * DAO only when the provider returns a shared instance.
   */
  private final Provider<OfflineDocumentDao> dbProvider;

  private final Provider<ScriptDownloader> scriptDownloaderProvider;

  public OfflineRepositoryFactory(Provider<OfflineDocumentDao> dbProvider,
      Provider<ScriptDownloader> scriptDownloaderProvider) {
    this.dbProvider = dbProvider;
    this.scriptDownloaderProvider = scriptDownloaderProvider;
  }

  @Override
  public OfflineFeedRepository get() {
    // The DAO provider is resolved before the script downloader because Java evaluates arguments
    // left to right.
    return newInstance(dbProvider.get(), scriptDownloaderProvider.get());
  }

  public static OfflineRepositoryFactory create(Provider<OfflineDocumentDao> dbProvider,
      Provider<ScriptDownloader> scriptDownloaderProvider) {
    return new OfflineRepositoryFactory(dbProvider, scriptDownloaderProvider);
  }

  public static OfflineFeedRepository newInstance(OfflineDocumentDao db, ScriptDownloader scriptDownloader) {
    return new OfflineFeedRepository(db, scriptDownloader);
  }
}
