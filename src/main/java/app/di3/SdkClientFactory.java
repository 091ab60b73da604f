/*
 * Dagger factory for NotificationPreferences, built by AppModule.createPushClient from the SDK
 * object its provider returns.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;

import favorites.NotificationPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SdkClientFactory implements Factory<NotificationPreferences> {

    private final AppModule moduleInstance;
    private final Provider<ServiceNow> sdkProvider;

    public SdkClientFactory(AppModule moduleInstance, Provider<ServiceNow> sdkProvider) {
        this.moduleInstance = moduleInstance;
        this.sdkProvider = sdkProvider;
    }

    @Override
    public NotificationPreferences get() {
        // Each get() reaches createPushClient, which builds a new NotificationPreferences, so
        // callers do not share one instance through this factory.
        return provideSdkClient(this.moduleInstance, this.sdkProvider.get());
    }

    public static SdkClientFactory create(AppModule module, Provider<ServiceNow> sdkProvider) {
        return new SdkClientFactory(module, sdkProvider);
    }

    public static NotificationPreferences provideSdkClient(AppModule module, ServiceNow serviceNow) {
        // createPushClient returns a freshly constructed object, so this not-null check does not
        // fail here.
        return Preconditions.checkNotNullFromProvides(module.createPushClient(serviceNow));
    }
}
