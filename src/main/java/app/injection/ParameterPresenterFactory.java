/*
 * Dagger factory that assembles a ParameterViewModel from twenty-two providers in two stages. get
 * resolves most constructor dependencies and calls newInstance, then sets six attachment-related
 * fields through AttachmentViewModel_MembersInjector. The providers are held, not resolved, until
 * get runs, so every call builds a fresh view model while the providers decide whether its
 * dependencies are shared. ParameterPerformanceTracker and ParameterCustomMapViewModel here are
 * the types that ModelProviderFactory and StateHolderFactory build.
 */
package app.injection;

import android.app.Application;
import android.content.res.Resources;

import app.binding.AttachmentOptionsController;
import app.chart.LivePagedListFactory;
import app.chart.ParameterAttachmentManager;
import app.chart.ParameterDocumentRepository;
import app.chart.ParameterScreenViewModel;
import app.download.AttachmentDownloader;
import app.module.AttachmentUploader;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.parameter.ParameterViewModel;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector;
import com.zennetec.mobilesky.utils.DocumentKeyFactory;
import com.zennetec.sdk.ApiVersion;
import com.zennetec.sdk.analytics.AnalyticsTracker2;
import com.zennetec.sdk.offline.OutboxViewModel;
import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import referencelist.ParameterLocationPermissionHelper;

import javax.inject.Provider;

import java.io.File;
import java.util.Calendar;

public final class ParameterPresenterFactory implements Factory<ParameterViewModel> {
  /**
   * Each field is a provider, not a value; nothing is resolved until get is called.
   */
  private final Provider<Application> application;

  private final Provider<LivePagedListFactory> livePagedListFactory;

  private final Provider<ParameterDocumentRepository> parameterDocumentRepository;

  private final Provider<ParameterScreenViewModel> parameterScreenViewModel;

  private final Provider<ParameterAttachmentManager> attachmentManager;

  private final Provider<DocumentKeyFactory> documentKeyFactory;

  private final Provider<Calendar> calendar;

  private final Provider<ParameterLocationPermissionHelper> locationPermissionHelper;

  /**
   * Resolved in get to a ParameterCustomMapViewModel, the type StateHolderFactory builds from a
   * screen view model and a document repository.
   */
  private final Provider<ParameterCustomMapViewModel> customMapViewModel;

  private final Provider<Resources> resources;

  /**
   * Resolved in get to the tracker type ModelProviderFactory builds; ServiceMembersInjector also
   * injects this type into ParameterFragment.
   */
  private final Provider<ParameterPerformanceTracker> performanceTracker;

  private final Provider<ApiVersion> apiVersion;

  private final Provider<AnalyticsTracker2> analytics;

  private final Provider<OutboxViewModel> outboxViewModel;

  private final Provider<com.google.gson.Gson> gson;

  private final Provider<OfflineModeController> offlineModeController;

  private final Provider<AttachmentDownloader> attachmentDownloader;

  /**
   * The File from this provider becomes the view model's attachment file through
   * setAttachmentFile.
   */
  private final Provider<File> cacheDir;

  /**
   * Resolved in get and set through setAttachmentOptions after construction.
   */
  private final Provider<AttachmentOptionsController> attachmentOptions;

  /**
   * Resolved and handed to setSecureStorage in get.
   */
  private final Provider<FileStorage> storage;

  /**
   * Goes to setAttachmentUploader, one of the six post-construction setters, not to the
   * constructor.
   */
  private final Provider<AttachmentUploader> attachmentUploader;

  /**
   * A second OfflineModeController provider. offlineModeController goes to the constructor, while
   * this one goes to setEnvironment, so the two must not be swapped.
   */
  private final Provider<OfflineModeController> environment;

  /**
   * Only stores the providers; each must land in its own field, since several share a type, such
   * as offlineModeController and environment, and a swap would still compile.
   */
  public ParameterPresenterFactory(Provider<Application> application,
      Provider<LivePagedListFactory> livePagedListFactory,
      Provider<ParameterDocumentRepository> parameterDocumentRepository,
      Provider<ParameterScreenViewModel> parameterScreenViewModel,
      Provider<ParameterAttachmentManager> attachmentManager, Provider<DocumentKeyFactory> documentKeyFactory,
      Provider<Calendar> calendar, Provider<ParameterLocationPermissionHelper> locationPermissionHelper,
      Provider<ParameterCustomMapViewModel> customMapViewModel, Provider<Resources> resources,
      Provider<ParameterPerformanceTracker> performanceTracker, Provider<ApiVersion> apiVersion,
      Provider<AnalyticsTracker2> analytics, Provider<OutboxViewModel> outboxViewModel,
      Provider<com.google.gson.Gson> gson, Provider<OfflineModeController> offlineModeController,
      Provider<AttachmentDownloader> attachmentDownloader, Provider<File> cacheDir,
      Provider<AttachmentOptionsController> attachmentOptions, Provider<FileStorage> storage,
      Provider<AttachmentUploader> attachmentUploader, Provider<OfflineModeController> environment) {
    this.application = application;
    this.livePagedListFactory = livePagedListFactory;
    this.parameterDocumentRepository = parameterDocumentRepository;
    this.parameterScreenViewModel = parameterScreenViewModel;
    this.attachmentManager = attachmentManager;
    this.documentKeyFactory = documentKeyFactory;
    this.calendar = calendar;
    this.locationPermissionHelper = locationPermissionHelper;
    this.customMapViewModel = customMapViewModel;
    this.resources = resources;
    this.performanceTracker = performanceTracker;
    this.apiVersion = apiVersion;
    this.analytics = analytics;
    this.outboxViewModel = outboxViewModel;
    this.gson = gson;
    this.offlineModeController = offlineModeController;
    this.attachmentDownloader = attachmentDownloader;
    this.cacheDir = cacheDir;
    this.attachmentOptions = attachmentOptions;
    this.storage = storage;
    this.attachmentUploader = attachmentUploader;
    this.environment = environment;
  }

  /**
   * Static entry point that forwards the same twenty-two providers, in the same order, to the
   * constructor.
   */
  public static ParameterPresenterFactory create(Provider<Application> application,
      Provider<LivePagedListFactory> livePagedListFactory,
      Provider<ParameterDocumentRepository> parameterDocumentRepository,
      Provider<ParameterScreenViewModel> parameterScreenViewModel,
      Provider<ParameterAttachmentManager> attachmentManager, Provider<DocumentKeyFactory> documentKeyFactory,
      Provider<Calendar> calendar, Provider<ParameterLocationPermissionHelper> locationPermissionHelper,
      Provider<ParameterCustomMapViewModel> customMapViewModel, Provider<Resources> resources,
      Provider<ParameterPerformanceTracker> performanceTracker, Provider<ApiVersion> apiVersion,
      Provider<AnalyticsTracker2> analytics, Provider<OutboxViewModel> outboxViewModel,
      Provider<com.google.gson.Gson> gson, Provider<OfflineModeController> offlineModeController,
      Provider<AttachmentDownloader> attachmentDownloader, Provider<File> cacheDir,
      Provider<AttachmentOptionsController> attachmentOptions, Provider<FileStorage> storage,
      Provider<AttachmentUploader> attachmentUploader, Provider<OfflineModeController> environment) {
    // A new factory per call; nothing is cached here.
    return new ParameterPresenterFactory(application, livePagedListFactory, parameterDocumentRepository, parameterScreenViewModel, attachmentManager, documentKeyFactory, calendar, locationPermissionHelper, customMapViewModel, resources, performanceTracker, apiVersion, analytics, outboxViewModel, gson, offlineModeController, attachmentDownloader, cacheDir, attachmentOptions, storage, attachmentUploader, environment);
  }

  /**
   * calendar, apiVersion, analytics and outboxViewModel are passed as providers, not values. The
   * view model resolves them itself, possibly more than once or lazily. The rest are already
   * resolved.
   */
  public static ParameterViewModel newInstance(Application application,
      LivePagedListFactory livePagedListFactory, ParameterDocumentRepository parameterDocumentRepository,
      ParameterScreenViewModel parameterScreenViewModel, ParameterAttachmentManager attachmentManager,
      DocumentKeyFactory documentKeyFactory, Provider<Calendar> calendar,
      ParameterLocationPermissionHelper locationPermissionHelper, ParameterCustomMapViewModel customMapViewModel,
      Resources resources, ParameterPerformanceTracker performanceTracker, Provider<ApiVersion> apiVersion,
      Provider<AnalyticsTracker2> analytics, Provider<OutboxViewModel> outboxViewModel,
      com.google.gson.Gson gson, OfflineModeController offlineModeController) {
    // Arguments are positional and must follow the ParameterViewModel constructor order; the four
    // Provider-typed arguments stay Provider-typed because that constructor takes them that way.
    return new ParameterViewModel(application, livePagedListFactory, parameterDocumentRepository, parameterScreenViewModel, attachmentManager, documentKeyFactory, calendar, locationPermissionHelper, customMapViewModel, resources, performanceTracker, apiVersion, analytics, outboxViewModel, gson, offlineModeController);
  }

  /**
   * Builds a new ParameterViewModel on every call: constructor injection first, then field
   * injection.
   */
  @Override
  public ParameterViewModel get() {
    // Calls get on twelve providers here, while calendar, apiVersion, analytics and
    // outboxViewModel go in as the provider objects. A provider that throws stops construction
    // before any setter runs.
    ParameterViewModel instance = newInstance(application.get(), livePagedListFactory.get(), parameterDocumentRepository.get(), parameterScreenViewModel.get(), attachmentManager.get(), documentKeyFactory.get(), calendar, locationPermissionHelper.get(), customMapViewModel.get(), resources.get(), performanceTracker.get(), apiVersion, analytics, outboxViewModel, gson.get(), offlineModeController.get());
    // Field injection runs after the constructor returns, so these six values are not yet set
    // while the ParameterViewModel constructor executes and cannot be relied on there.
    AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, attachmentDownloader.get());
    AttachmentViewModel_MembersInjector.setAttachmentFile(instance, cacheDir.get());
    AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptions.get());
    AttachmentViewModel_MembersInjector.setSecureStorage(instance, storage.get());
    AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploader.get());
    // Resolves the second OfflineModeController provider; whether it yields the same object as
    // offlineModeController depends on how the two providers are bound.
    AttachmentViewModel_MembersInjector.setEnvironment(instance, environment.get());
    // Returned only after all six setters have run, so callers receive a fully injected instance.
    return instance;
  }
}
