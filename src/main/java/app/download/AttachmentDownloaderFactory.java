/*
 * Dagger-style factory: create() only wraps the two providers, get() resolves both and delegates
 * to the static newInstance, which callers can also use directly with ready values to skip the
 * providers entirely.
 */
package app.download;

import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

/**
 * Despite the class name, this factory builds FileDownloader instances, pulling a fresh value
 * from each provider on every get().
 */
public final class AttachmentDownloaderFactory implements Factory<FileDownloader> {
    private final Provider<FileStorage> storageProvider;
    private final Provider<OkHttpClient> clientProvider;

    public AttachmentDownloaderFactory(Provider<FileStorage> provider, Provider<OkHttpClient> provider2) {
        this.storageProvider = provider;
        this.clientProvider = provider2;
    }

    public static AttachmentDownloaderFactory create(Provider<FileStorage> provider, Provider<OkHttpClient> provider2) {
        return new AttachmentDownloaderFactory(provider, provider2);
    }

    /**
     * The parameter named clientProvider is an already resolved OkHttpClient, not a provider; it
     * goes straight into the FileDownloader constructor.
     */
    public static FileDownloader newInstance(FileStorage storage, OkHttpClient clientProvider) {
        return new FileDownloader(storage, clientProvider);
    }

    @Override // javax.inject.Provider
    public FileDownloader get() {
        return newInstance(this.storageProvider.get(), this.clientProvider.get());
    }
}
