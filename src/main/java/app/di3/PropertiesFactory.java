package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides a UserRepository from the module's getPropertiesStore.
 */
public final class PropertiesFactory implements Factory<UserRepository> {
    private final AppModule module;

    private final Provider<ServiceNow> sdkProvider;

    public PropertiesFactory(AppModule module,
                             Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static PropertiesFactory create(AppModule module,
                                           Provider<ServiceNow> sdkProvider) {
        return new PropertiesFactory(module, sdkProvider);
    }

    /**
     * The name says properties, but the type is UserRepository. It is returned without j_2.f.
     */
    public static UserRepository provideProperties(AppModule instance, ServiceNow sdk) {
        return instance.getPropertiesStore(sdk);
    }

    /**
     * Resolves the SDK client on each call.
     */
    @Override
    public UserRepository get() {
        return provideProperties(module, sdkProvider.get());
    }
}
