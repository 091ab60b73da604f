package storagebinding;

import com.zennetec.storage.FileStorage;

import sh.a_2;

/**
 * Creates {@link CustomMapView} instances from the provided storage.
 */
public final class StorageProviderFactory implements fg.e_2<CustomMapView> {
    /**
     * Queried on every get(), so each CustomMapView is built with a freshly resolved storage.
     */
    private final a_2<FileStorage> provider;

    public StorageProviderFactory(a_2<FileStorage> provider) {
        this.provider = provider;
    }

    @Override
    public CustomMapView get() {
        return create(provider.get());
    }

    public static StorageProviderFactory of(a_2<FileStorage> provider) {
        return new StorageProviderFactory(provider);
    }

    /**
     * Constructs directly from an existing FileStorage, bypassing the provider.
     */
    public static CustomMapView create(FileStorage storage) {
        return new CustomMapView(storage);
    }
}
