/*
 * Dagger factory that creates a new AttachmentUploader on every get(). Four dependencies, the
 * AttachmentOptionsController, FileStorage, OfflineModeController and Context, are resolved at
 * that moment, while the OfflineRepository, NowApiClient and DocumentRepository providers are
 * handed over unresolved, leaving the uploader to fetch them when it calls them or not at all. The
 * static provideOfflineStore performs the same construction for callers that already hold the
 * resolved values.
 */
package app.module;

import android.content.Context;

import app.binding.AttachmentOptionsController;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.sdk.NowApiClient;
import com.zennetec.sdk.offline.OfflineRepository;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OfflineStoreProvider implements Factory<AttachmentUploader> {
  /**
   * All seven fields are Providers stored in constructor-parameter order; nothing is resolved at
   * construction time.
   */
  private final Provider<AttachmentOptionsController> syncSource;

  private final Provider<FileStorage> storage;

  private final Provider<OfflineModeController> userSession;

  private final Provider<OfflineRepository> offlineManager;

  private final Provider<NowApiClient> sessionManager;

  private final Provider<Context> context;

  private final Provider<DocumentRepository> documentRepository;

  public OfflineStoreProvider(Provider<AttachmentOptionsController> syncSource,
      Provider<FileStorage> storage, Provider<OfflineModeController> userSession,
      Provider<OfflineRepository> offlineManager, Provider<NowApiClient> sessionManager,
      Provider<Context> context, Provider<DocumentRepository> documentRepository) {
    this.syncSource = syncSource;
    this.storage = storage;
    this.userSession = userSession;
    this.offlineManager = offlineManager;
    this.sessionManager = sessionManager;
    this.context = context;
    this.documentRepository = documentRepository;
  }

  @Override
  public AttachmentUploader get() {
    // The first four are resolved per call, so a provider that throws stops construction here,
    // while a failure in one of the other three surfaces only when something later calls it.
    return provideOfflineStore(syncSource.get(), storage.get(), userSession.get(), offlineManager, sessionManager, context.get(), documentRepository);
  }

  public static OfflineStoreProvider create(Provider<AttachmentOptionsController> syncSource,
      Provider<FileStorage> storage, Provider<OfflineModeController> userSession,
      Provider<OfflineRepository> offlineManager, Provider<NowApiClient> sessionManager,
      Provider<Context> context, Provider<DocumentRepository> documentRepository) {
    return new OfflineStoreProvider(syncSource, storage, userSession, offlineManager, sessionManager, context, documentRepository);
  }

  /**
   * Arguments pass straight to the AttachmentUploader constructor in parameter order; nothing is
   * cached, so each call yields a new uploader.
   */
  public static AttachmentUploader provideOfflineStore(AttachmentOptionsController syncSource,
      FileStorage storage, OfflineModeController userSession,
      Provider<OfflineRepository> offlineManager, Provider<NowApiClient> sessionManager,
      Context context, Provider<DocumentRepository> documentRepository) {
    return new AttachmentUploader(syncSource, storage, userSession, offlineManager, sessionManager, context, documentRepository);
  }
}
