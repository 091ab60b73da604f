/*
 * Dagger factory for FusedLocationProviderClient that passes a Context from its provider to
 * LocationNotificationHelpers; no AppModule instance is involved.
 */
package app.di3;

import android.content.Context;

import com.google.android.gms.location.FusedLocationProviderClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FusedLocationClientFactory implements Factory<FusedLocationProviderClient> {
    private final Provider<Context> contextProvider;

    public FusedLocationClientFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    /**
     * The Context is taken from the provider each time, so each get() asks the helper afresh.
     */
    public final FusedLocationProviderClient get() {
        return provideFusedLocationClient(this.contextProvider.get());
    }

    public static FusedLocationClientFactory create(Provider<Context> contextProvider) {
        return new FusedLocationClientFactory(contextProvider);
    }

    public static FusedLocationProviderClient provideFusedLocationClient(Context context) {
        // Static entry used by get(); a null client from the helper fails here with a
        // NullPointerException.
        return Preconditions.checkNotNullFromProvides(LocationNotificationHelpers.provideFusedLocationClient(context));
    }
}
