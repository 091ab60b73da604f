/*
 * Dagger factory that supplies the unique id String by asking AppModule.getUniqueId for the SDK's
 * environment id.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class UniqueIdFactory implements Factory<String> {
    private final AppModule moduleInstance;
    private final Provider<ServiceNow> sdkProvider;

    public UniqueIdFactory(AppModule moduleInstance, Provider<ServiceNow> sdkProvider) {
        this.moduleInstance = moduleInstance;
        this.sdkProvider = sdkProvider;
    }

    @Override
    public String get() {
        return provideUniqueId(this.moduleInstance, this.sdkProvider.get());
    }

    public static UniqueIdFactory create(AppModule module, Provider<ServiceNow> sdkProvider) {
        return new UniqueIdFactory(module, sdkProvider);
    }

    public static String provideUniqueId(AppModule module, ServiceNow serviceNow) {
        // There is no not-null check, so a null environment id is injected as null rather than
        // failing.
        return module.getUniqueId(serviceNow);
    }
}
