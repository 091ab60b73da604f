/*
 * Dagger factory for SecureAlriRexStorage: create() wraps a FileStorage provider, and provide()
 * builds the wrapper from an already resolved FileStorage.
 */
package app.indoor;

import com.zennetec.storage.FileStorage;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Wraps FileStorage in a new SecureAlriRexStorage each time get() is called.
 */
public final class StorageRepositoryProvider implements Factory<SecureAlriRexStorage> {
    private final Provider<FileStorage> storageProvider;

    public StorageRepositoryProvider(Provider<FileStorage> storageProvider) {
        this.storageProvider = storageProvider;
    }

    public static StorageRepositoryProvider create(Provider<FileStorage> storageProvider) {
        return new StorageRepositoryProvider(storageProvider);
    }

    public static SecureAlriRexStorage provide(FileStorage storage) {
        return new SecureAlriRexStorage(storage);
    }

    public SecureAlriRexStorage get() {
        // FileStorage is resolved on each call, so whether wrappers share one storage depends on
        // how FileStorage is bound.
        return provide(this.storageProvider.get());
    }
}
