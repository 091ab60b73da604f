/*
 * Builds a CustomMapViewModel for Dagger in two phases. get() first resolves nine providers
 * (application, map repository, performance tracker, map factory, three adapters, focus controller
 * and event tracker) and passes them to createInstance, which calls the view model constructor. It
 * then resolves six more providers and writes them into the new instance through the static
 * setters of AttachmentViewModel_MembersInjector: attachment downloader, attachment file, options
 * controller, secure storage, uploader and offline mode controller. The instance is returned only
 * after both phases, and a new one is built on each call.
 */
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
 * The fifteen stored providers are the nine constructor dependencies followed by the six member
 * dependencies. The constructor and create() both take them in that same order.
 */
public final class AppComponentFactory implements Factory<CustomMapViewModel> {
    private final Provider<Application> applicationProvider;

    private final Provider<CustomMapRepository> customMapRepositoryProvider;

    private final Provider<PerformanceTraceTracker> perfTrackerProvider;

    private final Provider<ParameterCustomMapFactory> customMapFactoryProvider;

    private final Provider<CarouselAdapter> carouselAdapterProvider;

    private final Provider<CustomMapSelectionAdapter> selectionAdapterProvider;

    private final Provider<FloorSwitcherAdapter> floorSwitcherAdapterProvider;

    private final Provider<MapFocusController> mapFocusControllerProvider;

    private final Provider<MapEventTracker> trackerProvider;

    /**
     * Fields from here to the end feed member injection, not the view model constructor.
     */
    private final Provider<AttachmentDownloader> downloaderProvider;

    /**
     * Resolved into the java.io.File handed to setAttachmentFile.
     */
    private final Provider<File> fileProvider;

    private final Provider<AttachmentOptionsController> attachmentOptionsControllerProvider;

    private final Provider<FileStorage> secureStorageProvider;

    private final Provider<AttachmentUploader> attachmentUploaderProvider;

    /**
     * Supplies the OfflineModeController written by setEnvironment, the last injection step in
     * get().
     */
    private final Provider<OfflineModeController> environmentProvider;

    /**
     * Stores all fifteen providers without resolving any, so failures in their bindings appear
     * only when get() runs.
     */
    public AppComponentFactory(Provider<Application> applicationProvider,
            Provider<CustomMapRepository> customMapRepositoryProvider,
            Provider<PerformanceTraceTracker> perfTrackerProvider,
            Provider<ParameterCustomMapFactory> customMapFactoryProvider,
            Provider<CarouselAdapter> carouselAdapterProvider,
            Provider<CustomMapSelectionAdapter> selectionAdapterProvider,
            Provider<FloorSwitcherAdapter> floorSwitcherAdapterProvider,
            Provider<MapFocusController> mapFocusControllerProvider,
            Provider<MapEventTracker> trackerProvider,
            Provider<AttachmentDownloader> downloaderProvider,
            Provider<File> fileProvider, Provider<AttachmentOptionsController> attachmentOptionsControllerProvider,
            Provider<FileStorage> secureStorageProvider,
            Provider<AttachmentUploader> attachmentUploaderProvider,
            Provider<OfflineModeController> environmentProvider) {
        this.applicationProvider = applicationProvider;
        this.customMapRepositoryProvider = customMapRepositoryProvider;
        this.perfTrackerProvider = perfTrackerProvider;
        this.customMapFactoryProvider = customMapFactoryProvider;
        this.carouselAdapterProvider = carouselAdapterProvider;
        this.selectionAdapterProvider = selectionAdapterProvider;
        this.floorSwitcherAdapterProvider = floorSwitcherAdapterProvider;
        this.mapFocusControllerProvider = mapFocusControllerProvider;
        this.trackerProvider = trackerProvider;
        this.downloaderProvider = downloaderProvider;
        this.fileProvider = fileProvider;
        this.attachmentOptionsControllerProvider = attachmentOptionsControllerProvider;
        this.secureStorageProvider = secureStorageProvider;
        this.attachmentUploaderProvider = attachmentUploaderProvider;
        this.environmentProvider = environmentProvider;
    }

    public static AppComponentFactory create(Provider<Application> applicationProvider,
            Provider<CustomMapRepository> customMapRepositoryProvider,
            Provider<PerformanceTraceTracker> perfTrackerProvider,
            Provider<ParameterCustomMapFactory> customMapFactoryProvider,
            Provider<CarouselAdapter> carouselAdapterProvider,
            Provider<CustomMapSelectionAdapter> selectionAdapterProvider,
            Provider<FloorSwitcherAdapter> floorSwitcherAdapterProvider,
            Provider<MapFocusController> mapFocusControllerProvider,
            Provider<MapEventTracker> trackerProvider,
            Provider<AttachmentDownloader> downloaderProvider,
            Provider<File> fileProvider, Provider<AttachmentOptionsController> attachmentOptionsControllerProvider,
            Provider<FileStorage> secureStorageProvider,
            Provider<AttachmentUploader> attachmentUploaderProvider,
            Provider<OfflineModeController> environmentProvider) {
        return new AppComponentFactory(applicationProvider, customMapRepositoryProvider, perfTrackerProvider, customMapFactoryProvider, carouselAdapterProvider, selectionAdapterProvider, floorSwitcherAdapterProvider, mapFocusControllerProvider, trackerProvider, downloaderProvider, fileProvider, attachmentOptionsControllerProvider, secureStorageProvider, attachmentUploaderProvider, environmentProvider);
    }

    /**
     * Covers only the constructor phase. A view model built here has none of the six members that
     * get() injects afterwards, so a caller using this method directly has to run those setters
     * itself to match what get() returns.
     */
    public static CustomMapViewModel createInstance(Application application,
            CustomMapRepository customMapRepository, PerformanceTraceTracker perfTracker,
            ParameterCustomMapFactory customMapFactory, CarouselAdapter carouselAdapter,
            CustomMapSelectionAdapter selectionAdapter, FloorSwitcherAdapter floorSwitcherAdapter,
            MapFocusController mapFocusController, MapEventTracker tracker) {
        return new CustomMapViewModel(application, customMapRepository, perfTracker, customMapFactory, carouselAdapter, selectionAdapter, floorSwitcherAdapter, mapFocusController, tracker);
    }

    @Override
    public CustomMapViewModel get() {
        // The constructor call comes first because the setters need an existing instance. Its nine
        // providers are resolved left to right.
        CustomMapViewModel instance = createInstance(applicationProvider.get(), customMapRepositoryProvider.get(), perfTrackerProvider.get(), customMapFactoryProvider.get(), carouselAdapterProvider.get(), selectionAdapterProvider.get(), floorSwitcherAdapterProvider.get(), mapFocusControllerProvider.get(), trackerProvider.get());
        // Each setter line resolves its provider as it runs, so the six member dependencies are
        // created after the view model exists and in the listed order. If one throws, the partly
        // injected instance is never returned.
        AttachmentViewModel_MembersInjector.setAttachmentDownloader(instance, downloaderProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentFile(instance, fileProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentOptions(instance, attachmentOptionsControllerProvider.get());
        AttachmentViewModel_MembersInjector.setSecureStorage(instance, secureStorageProvider.get());
        AttachmentViewModel_MembersInjector.setAttachmentUploader(instance, attachmentUploaderProvider.get());
        AttachmentViewModel_MembersInjector.setEnvironment(instance, environmentProvider.get());
        return instance;
    }
}
