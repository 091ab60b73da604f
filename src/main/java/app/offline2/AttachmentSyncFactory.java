/*
 * Builds OfflineRepository instances for Dagger from seven providers: the offline document DAO,
 * the attachment and pending-attachment-sync managers, Android Resources, an action runner, the
 * OfflineManager and FileStorage. The constructor or create() only stores the providers. get()
 * resolves all seven and forwards them to createInstance, which calls the repository constructor
 * with the same argument order. No instance is cached, so each get() call builds a new repository.
 */
package app.offline2;

import android.content.res.Resources;

import com.zennetec.sdk.offline.OfflineActionRunner;
import com.zennetec.sdk.offline.OfflineAttachmentManager;
import com.zennetec.sdk.offline.OfflineManager;
import com.zennetec.sdk.offline.OfflineRepository;
import com.zennetec.sdk.offline.PendingOfflineAttachmentSyncManager;
import com.zennetec.sdk.offline.db.OfflineDocumentDao;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AttachmentSyncFactory implements Factory<OfflineRepository> {
    private final Provider<OfflineDocumentDao> offlineDocumentDaoProvider;

    private final Provider<OfflineAttachmentManager> attachmentManagerProvider;

    private final Provider<PendingOfflineAttachmentSyncManager> syncManagerProvider;

    private final Provider<Resources> resourcesProvider;

    private final Provider<OfflineActionRunner> actionRunnerProvider;

    private final Provider<OfflineManager> offlineManagerProvider;

    private final Provider<FileStorage> fileStorageProvider;

    /**
     * Stores the providers without resolving them, so nothing is created until get() runs, and a
     * failing binding fails only there.
     */
    public AttachmentSyncFactory(Provider<OfflineDocumentDao> offlineDocumentDaoProvider,
            Provider<OfflineAttachmentManager> attachmentManagerProvider,
            Provider<PendingOfflineAttachmentSyncManager> syncManagerProvider,
            Provider<Resources> resourcesProvider,
            Provider<OfflineActionRunner> actionRunnerProvider,
            Provider<OfflineManager> offlineManagerProvider,
            Provider<FileStorage> fileStorageProvider) {
        this.offlineDocumentDaoProvider = offlineDocumentDaoProvider;
        this.attachmentManagerProvider = attachmentManagerProvider;
        this.syncManagerProvider = syncManagerProvider;
        this.resourcesProvider = resourcesProvider;
        this.actionRunnerProvider = actionRunnerProvider;
        this.offlineManagerProvider = offlineManagerProvider;
        this.fileStorageProvider = fileStorageProvider;
    }

    public static AttachmentSyncFactory create(
            Provider<OfflineDocumentDao> offlineDocumentDaoProvider,
            Provider<OfflineAttachmentManager> attachmentManagerProvider,
            Provider<PendingOfflineAttachmentSyncManager> syncManagerProvider,
            Provider<Resources> resourcesProvider,
            Provider<OfflineActionRunner> actionRunnerProvider,
            Provider<OfflineManager> offlineManagerProvider,
            Provider<FileStorage> fileStorageProvider) {
        return new AttachmentSyncFactory(offlineDocumentDaoProvider, attachmentManagerProvider, syncManagerProvider, resourcesProvider, actionRunnerProvider, offlineManagerProvider, fileStorageProvider);
    }

    /**
     * Arguments go to the OfflineRepository constructor by position, so the parameter order here
     * has to stay in the order that constructor declares.
     */
    public static OfflineRepository createInstance(OfflineDocumentDao offlineDocumentDao,
            OfflineAttachmentManager attachmentManager,
            PendingOfflineAttachmentSyncManager syncManager, Resources resources,
            OfflineActionRunner actionRunner, OfflineManager offlineManager,
            FileStorage fileStorage) {
        return new OfflineRepository(offlineDocumentDao, attachmentManager, syncManager, resources, actionRunner, offlineManager, fileStorage);
    }

    /**
     * Java evaluates arguments left to right, so the seven dependencies are obtained in the listed
     * order on every call. If one provider throws, the earlier ones have already run and no
     * repository is built.
     */
    @Override
    public OfflineRepository get() {
        return createInstance(offlineDocumentDaoProvider.get(), attachmentManagerProvider.get(), syncManagerProvider.get(), resourcesProvider.get(), actionRunnerProvider.get(), offlineManagerProvider.get(), fileStorageProvider.get());
    }
}
