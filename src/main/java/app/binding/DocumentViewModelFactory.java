/*
 * Assembles a BaseDocumentViewModel from twelve providers. Six of them feed the constructor
 * through provideInstance, and the other six are written afterwards through the
 * AttachmentViewModel_MembersInjector setters. create and the constructor only store the
 * providers. All the work happens in get, which pulls from every provider once per call, so each
 * call yields a new view model. The view models share dependencies only where the providers
 * themselves return shared instances.
 */
package app.binding;

import android.app.Application;

import app.download.AttachmentDownloader;
import app.module.AttachmentUploader;
import app.notify.SessionGateway;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.repository.DocumentRepository;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * Builds BaseDocumentViewModel with its constructor arguments, then sets the AttachmentViewModel
 * members through the injector.
 */
public final class DocumentViewModelFactory implements Factory<BaseDocumentViewModel> {
  private final Provider<Application> application;

  private final Provider<DocumentRepository> documentRepository;

  private final Provider<ServiceNow> serviceClient;

  private final Provider<OfflineModeController> offlineMode;

  private final Provider<ManagedLinkHandler> linkHandler;

  private final Provider<SessionGateway> sessionGateway;

  private final Provider<AttachmentDownloader> attachmentDownloader;

  private final Provider<File> attachmentFile;

  private final Provider<AttachmentOptionsController> attachmentOptions;

  private final Provider<FileStorage> fileStorage;

  private final Provider<AttachmentUploader> attachmentUploader;

  /**
   * This is kept apart from offlineMode even though both supply OfflineModeController. This one
   * goes to the environment member, while offlineMode goes to the constructor.
   */
  private final Provider<OfflineModeController> environment;

  public DocumentViewModelFactory(Provider<Application> application,
      Provider<DocumentRepository> documentRepository, Provider<ServiceNow> serviceClient,
      Provider<OfflineModeController> offlineMode, Provider<ManagedLinkHandler> linkHandler,
      Provider<SessionGateway> sessionGateway, Provider<AttachmentDownloader> attachmentDownloader,
      Provider<File> attachmentFile, Provider<AttachmentOptionsController> attachmentOptions,
      Provider<FileStorage> fileStorage, Provider<AttachmentUploader> attachmentUploader,
      Provider<OfflineModeController> environment) {
    this.application = application;
    this.documentRepository = documentRepository;
    this.serviceClient = serviceClient;
    this.offlineMode = offlineMode;
    this.linkHandler = linkHandler;
    this.sessionGateway = sessionGateway;
    this.attachmentDownloader = attachmentDownloader;
    this.attachmentFile = attachmentFile;
    this.attachmentOptions = attachmentOptions;
    this.fileStorage = fileStorage;
    this.attachmentUploader = attachmentUploader;
    this.environment = environment;
  }

  /**
   * The arguments are forwarded in the same order as the constructor's parameters. Two parameters
   * share the type Provider<OfflineModeController>, so swapping offlineMode and environment would
   * still compile.
   */
  public static DocumentViewModelFactory create(Provider<Application> application,
      Provider<DocumentRepository> documentRepository, Provider<ServiceNow> serviceClient,
      Provider<OfflineModeController> offlineMode, Provider<ManagedLinkHandler> linkHandler,
      Provider<SessionGateway> sessionGateway, Provider<AttachmentDownloader> attachmentDownloader,
      Provider<File> attachmentFile, Provider<AttachmentOptionsController> attachmentOptions,
      Provider<FileStorage> fileStorage, Provider<AttachmentUploader> attachmentUploader,
      Provider<OfflineModeController> environment) {
    return new DocumentViewModelFactory(application, documentRepository, serviceClient, offlineMode, linkHandler, sessionGateway, attachmentDownloader, attachmentFile, attachmentOptions, fileStorage, attachmentUploader, environment);
  }

  /**
   * This uses only the constructor arguments. A caller using it directly gets an instance whose
   * attachment members are unset, because those are assigned only by the setter calls in get.
   */
  public static BaseDocumentViewModel provideInstance(Application application,
      DocumentRepository documentRepository, ServiceNow serviceClient,
      OfflineModeController offlineMode, ManagedLinkHandler linkHandler,
      SessionGateway sessionGateway) {
    return new BaseDocumentViewModel(application, documentRepository, serviceClient, offlineMode, linkHandler, sessionGateway);
  }

  @Override
  public BaseDocumentViewModel get() {
    // The instance must be constructed before the setters can run. As a result, the constructor
    // runs before any of the six attachment members below are assigned.
    BaseDocumentViewModel instance = provideInstance(application.get(), documentRepository.get(), serviceClient.get(), offlineMode.get(), linkHandler.get(), sessionGateway.get());
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloader.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, attachmentFile.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptions.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, fileStorage.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploader.get());
    AttachmentViewModel_MembersInjector.setEnvironment(instance, environment.get());

    return instance;
  }
}
