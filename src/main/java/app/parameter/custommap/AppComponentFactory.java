package app.parameter.custommap;

import android.app.Application;

import app.binding.AttachmentOptionsController;
import app.chart.CustomMapRepository;
import app.download.AttachmentDownloader;
import app.indoor.PerformanceTraceTracker;
import app.module.AttachmentUploader;

import com.zennetec.mobilesky.OfflineModeController;
import com.zennetec.mobilesky.ui.velvirex.AttachmentViewModel_MembersInjector;
import com.zennetec.storage.FileStorage;

import custommap.MapEventTracker;
import custommap.MapFocusController;

import dagger.internal.Factory;

import java.io.File;

import javax.inject.Provider;

/**
 * Builds the custom map view model from nine constructor dependencies, then sets six more through
 * member injection.
 */
public final class AppComponentFactory implements Factory<CustomMapViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<CustomMapRepository> customMapRepositoryProvider;

    private final Provider<PerformanceTraceTracker> perfTrackerProvider;

    private final Provider<ParameterCustomMapFactory> modelProvider;

    private final Provider<CarouselAdapter> loaderProvider;

    private final Provider<CustomMapSelectionAdapter> repositoryProvider;

    private final Provider<FloorSwitcherAdapter> resourcesProvider;

    private final Provider<MapFocusController> managerProvider;

    private final Provider<MapEventTracker> trackerProvider;

    private final Provider<AttachmentDownloader> downloaderProvider;

    /**
     * The File comes from the provider and is handed to the view model as its attachment file.
     */
    private final Provider<File> fileProvider;

    private final Provider<AttachmentOptionsController> attachmentOptionsControllerProvider;

    private final Provider<FileStorage> secureStorageProvider;

    /**
     * Supplies the attachment loader. It is distinct from loaderProvider, which supplies the
     * carousel adapter.
     */
    private final Provider<AttachmentUploader> loaderProvider2;

    private final Provider<OfflineModeController> environmentProvider;

    public AppComponentFactory(Provider<Application> applicationProvider,
            Provider<CustomMapRepository> customMapRepositoryProvider,
            Provider<PerformanceTraceTracker> perfTrackerProvider,
            Provider<ParameterCustomMapFactory> modelProvider,
            Provider<CarouselAdapter> loaderProvider,
            Provider<CustomMapSelectionAdapter> repositoryProvider,
            Provider<FloorSwitcherAdapter> resourcesProvider,
            Provider<MapFocusController> managerProvider,
            Provider<MapEventTracker> trackerProvider,
            Provider<AttachmentDownloader> downloaderProvider,
            Provider<File> fileProvider, Provider<AttachmentOptionsController> attachmentOptionsControllerProvider,
            Provider<FileStorage> secureStorageProvider,
            Provider<AttachmentUploader> loaderProvider2,
            Provider<OfflineModeController> environmentProvider) {
        this.applicationProvider = applicationProvider;
        this.customMapRepositoryProvider = customMapRepositoryProvider;
        this.perfTrackerProvider = perfTrackerProvider;
        this.modelProvider = modelProvider;
        this.loaderProvider = loaderProvider;
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
        this.managerProvider = managerProvider;
        this.trackerProvider = trackerProvider;
        this.downloaderProvider = downloaderProvider;
        this.fileProvider = fileProvider;
        this.attachmentOptionsControllerProvider = attachmentOptionsControllerProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.loaderProvider2 = loaderProvider2;
        this.environmentProvider = environmentProvider;
    }

    public static AppComponentFactory create(Provider<Application> applicationProvider,
            Provider<CustomMapRepository> customMapRepositoryProvider,
            Provider<PerformanceTraceTracker> perfTrackerProvider,
            Provider<ParameterCustomMapFactory> modelProvider,
            Provider<CarouselAdapter> loaderProvider,
            Provider<CustomMapSelectionAdapter> repositoryProvider,
            Provider<FloorSwitcherAdapter> resourcesProvider,
            Provider<MapFocusController> managerProvider,
            Provider<MapEventTracker> trackerProvider,
            Provider<AttachmentDownloader> downloaderProvider,
            Provider<File> fileProvider, Provider<AttachmentOptionsController> attachmentOptionsControllerProvider,
            Provider<FileStorage> secureStorageProvider,
            Provider<AttachmentUploader> loaderProvider2,
            Provider<OfflineModeController> environmentProvider) {
        // Arguments must stay in constructor order. Several providers share types, so a swap could
        // still compile.
        return new AppComponentFactory(applicationProvider, customMapRepositoryProvider, perfTrackerProvider, modelProvider, loaderProvider, repositoryProvider, resourcesProvider, managerProvider, trackerProvider, downloaderProvider, fileProvider, attachmentOptionsControllerProvider, secureStorageProvider, loaderProvider2, environmentProvider);
    }

    /**
     * Takes only the constructor dependencies. Members set later in get() are not set here, so
     * instances built this way lack them.
     */
    public static CustomMapViewModel createInstance(Application application,
            CustomMapRepository customMapRepository, PerformanceTraceTracker perfTracker,
            ParameterCustomMapFactory model, CarouselAdapter loader,
            CustomMapSelectionAdapter repository, FloorSwitcherAdapter resources,
            MapFocusController manager, MapEventTracker tracker) {
        return new CustomMapViewModel(application, customMapRepository, perfTracker, model, loader, repository, resources, manager, tracker);
    }

    @Override
    public CustomMapViewModel get() {
        // Each provider is called once per get(), so scoping decides whether dependencies are
        // shared between view models.
        CustomMapViewModel instance = createInstance(applicationProvider.get(), customMapRepositoryProvider.get(), perfTrackerProvider.get(), modelProvider.get(), loaderProvider.get(), repositoryProvider.get(), resourcesProvider.get(), managerProvider.get(), trackerProvider.get());
        // Member injection runs after construction. The constructor cannot rely on these fields,
        // because they are still unset while it runs.
        AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, downloaderProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptionsControllerProvider.get());
        AttachmentViewModel_MembersInjector.setSecureStorage(instance, secureStorageProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, loaderProvider2.get());
        // Injected last. All six setters run before the instance is returned, so callers receive a
        // fully populated view model.
        AttachmentViewModel_MembersInjector.setEnvironment(instance, environmentProvider.get());
        return instance;
    }
}
