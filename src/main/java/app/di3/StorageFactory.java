package app.di3;

import com.zennetec.sdk.SdkClient;
import com.zennetec.storage.FileStorage;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Provides FileStorage from the SDK client.
 */
public final class StorageFactory implements e_2<FileStorage> {
    private final AppModule module;

    private final a_2<SdkClient> sdkProvider;

    public StorageFactory(AppModule module,
                          a_2<SdkClient> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static StorageFactory create(AppModule module,
                                        a_2<SdkClient> sdkProvider) {
        return new StorageFactory(module, sdkProvider);
    }

    /**
     * Passes through j_2.f before it is returned.
     */
    public static FileStorage provideStorage(AppModule instance, SdkClient sdk) {
        return
                j_2.f(instance.getStorage(sdk));
    }

    /**
     * Resolves the client on each call.
     */
    @Override
    public FileStorage get() {
        return provideStorage(module, sdkProvider.get());
    }
}
