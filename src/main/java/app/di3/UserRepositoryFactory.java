/*
 * Supplies a UserRepository by passing the ServiceNow SDK client from its provider to
 * AppModule.getUserRepository. get fetches the client and hands it, with the held module, to the
 * static provideUserRepository, which direct callers can also use.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.properties.UserRepository;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Provides a UserRepository from the module's getUserRepository.
 */
public final class UserRepositoryFactory implements Factory<UserRepository> {
    /**
     * The same module instance is kept for the factory's lifetime and reused by every get.
     */
    private final AppModule module;

    private final Provider<ServiceNow> sdkProvider;

    public UserRepositoryFactory(AppModule module,
                             Provider<ServiceNow> sdkProvider) {
        this.module = module;
        this.sdkProvider = sdkProvider;
    }

    public static UserRepositoryFactory create(AppModule module,
                                           Provider<ServiceNow> sdkProvider) {
        return new UserRepositoryFactory(module, sdkProvider);
    }

    /**
     * Returned without Preconditions.checkNotNullFromProvides.
     */
    public static UserRepository provideUserRepository(AppModule instance, ServiceNow sdk) {
        return instance.getUserRepository(sdk);
    }

    /**
     * Resolves the SDK client on each call.
     */
    @Override
    public UserRepository get() {
        return provideUserRepository(module, sdkProvider.get());
    }
}
