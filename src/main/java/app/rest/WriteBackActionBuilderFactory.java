/*
 * Dagger-style factory that resolves a FileStorage on each get() and passes it to a new
 * WriteBackActionBuilder; newInstance lets callers supply the storage directly.
 */
package app.rest;

import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class WriteBackActionBuilderFactory implements Factory<WriteBackActionBuilder> {
    private final Provider<FileStorage> storageProvider;

    public WriteBackActionBuilderFactory(Provider<FileStorage> provider) {
        this.storageProvider = provider;
    }

    public static WriteBackActionBuilderFactory create(Provider<FileStorage> provider) {
        return new WriteBackActionBuilderFactory(provider);
    }

    public static WriteBackActionBuilder newInstance(FileStorage storage) {
        return new WriteBackActionBuilder(storage);
    }

    @Override // javax.inject.Provider
    public WriteBackActionBuilder get() {
        // A new builder is returned on every call, so builders share only what the storage
        // provider returns.
        return newInstance(this.storageProvider.get());
    }
}
