/*
 * Builds PendingOfflineAttachmentSyncManager objects from four providers: the offline document
 * DAO, the API client, the attachment manager and file storage. The constructor only stores the
 * providers, and get() resolves all four on each call and passes them to newInstance. Each call
 * therefore returns a new manager holding whatever objects the providers give back at that moment.
 * create() is the static form of the constructor.
 */
package app.offline2;

import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.offline.OfflineAttachmentManager;
import com.zennetec.sdk.offline.PendingOfflineAttachmentSyncManager;
import com.zennetec.sdk.offline.db.OfflineDocumentDao;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentSyncManagerFactory implements Factory<PendingOfflineAttachmentSyncManager> {
  private final Provider<OfflineDocumentDao> dbProvider;

  private final Provider<NowApiClient> clientProvider;

  private final Provider<OfflineAttachmentManager> attachmentManagerProvider;

  private final Provider<FileStorage> storageProvider;

  public AttachmentSyncManagerFactory(Provider<OfflineDocumentDao> dbProvider,
      Provider<NowApiClient> clientProvider, Provider<OfflineAttachmentManager> attachmentManagerProvider,
      Provider<FileStorage> storageProvider) {
    this.dbProvider = dbProvider;
    this.clientProvider = clientProvider;
    this.attachmentManagerProvider = attachmentManagerProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public PendingOfflineAttachmentSyncManager get() {
    // The arguments follow the parameter order of newInstance. All four types differ, so putting
    // them in the wrong order would fail to compile rather than wire the wrong object.
    return newInstance(dbProvider.get(), clientProvider.get(), attachmentManagerProvider.get(), storageProvider.get());
  }

  public static AttachmentSyncManagerFactory create(Provider<OfflineDocumentDao> dbProvider,
      Provider<NowApiClient> clientProvider, Provider<OfflineAttachmentManager> attachmentManagerProvider,
      Provider<FileStorage> storageProvider) {
    return new AttachmentSyncManagerFactory(dbProvider, clientProvider, attachmentManagerProvider, storageProvider);
  }

  public static PendingOfflineAttachmentSyncManager newInstance(OfflineDocumentDao db,
      NowApiClient client, OfflineAttachmentManager attachmentManager, FileStorage storage) {
    return new PendingOfflineAttachmentSyncManager(db, client, attachmentManager, storage);
  }
}
