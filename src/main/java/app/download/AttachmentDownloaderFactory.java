package app.download;

import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import jj.FilterCallbacks;

import javax.inject.Provider;

/**
 * Despite the class name, this factory builds ChartGestureHandler instances, pulling a fresh value
 * from each provider on every get().
 */
public final class AttachmentDownloaderFactory implements Factory<ChartGestureHandler> {
    private final Provider<FileStorage> storageProvider;
    private final Provider<FilterCallbacks> clientProvider;

    public AttachmentDownloaderFactory(Provider<FileStorage> provider, Provider<FilterCallbacks> provider2) {
        this.storageProvider = provider;
        this.clientProvider = provider2;
    }

    public static AttachmentDownloaderFactory create(Provider<FileStorage> provider, Provider<FilterCallbacks> provider2) {
        return new AttachmentDownloaderFactory(provider, provider2);
    }

    /**
     * The storage and client arguments are passed through in this order to the constructor.
     */
    public static ChartGestureHandler newInstance(FileStorage storage, FilterCallbacks clientProvider) {
        return new ChartGestureHandler(storage, clientProvider);
    }

    @Override // javax.inject.Provider
    public ChartGestureHandler get() {
        return newInstance(this.storageProvider.get(), this.clientProvider.get());
    }
}
