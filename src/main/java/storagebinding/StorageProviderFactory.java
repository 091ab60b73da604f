package storagebinding;

import com.zennetec.storage.FileStorage;

import javax.inject.Provider;

/**
 * Creates {@link NavigationSettings} instances from the provided storage.
 */
public final class StorageProviderFactory implements dagger.internal.Factory<NavigationSettings> {
    /**
     * Queried on every get(), so each NavigationSettings is built with a freshly resolved storage.
     */
    private final Provider<FileStorage> provider;

    public StorageProviderFactory(Provider<FileStorage> provider) {
        this.provider = provider;
    }

    @Override
    public NavigationSettings get() {
        return create(provider.get());
    }

    public static StorageProviderFactory of(Provider<FileStorage> provider) {
        return new StorageProviderFactory(provider);
    }

    /**
     * Constructs directly from an existing FileStorage, bypassing the provider.
     */
    public static NavigationSettings create(FileStorage storage) {
        return new NavigationSettings(storage);
    }
}
