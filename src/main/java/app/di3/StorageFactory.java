/*
 * Supplies FileStorage taken from the SDK client via the module's getStorage, resolving the client
 * on every get().
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.storage.FileStorage;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class StorageFactory implements Factory<FileStorage> {
    /**
     * Module instance reused by each get(), since getStorage is called on it rather than
     * statically.
     */
    private final AppModule module;

    private final Provider<ServiceNow> sdkProvider;

    public StorageFactory(AppModule module,
                          Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static StorageFactory create(AppModule module,
                                        Provider<ServiceNow> sdkProvider) {
        return new StorageFactory(module, sdkProvider);
    }

    /**
     * Passes through Preconditions.checkNotNullFromProvides before it is returned.
     */
    public static FileStorage provideStorage(AppModule instance, ServiceNow sdk) {
        // Throws a NullPointerException when getStorage yields null, so injection fails here
        // instead of storing a null FileStorage.
        return
                Preconditions.checkNotNullFromProvides(instance.getStorage(sdk));
    }

    @Override
    public FileStorage get() {
        return provideStorage(module, sdkProvider.get());
    }
}
