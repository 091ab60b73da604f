package app.di3;

import com.zennetec.sdk.SdkClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has only the static method; no instance state or get() is defined here.
 */
public final class BaseUrlFactory implements Factory<String> {

    /**
     * Returns the primary server URL through Preconditions.checkNotNullFromProvides.
     */
    public static String provideBaseUrl(AppModule instance, SdkClient sdk) {
        return
                Preconditions.checkNotNullFromProvides(instance.getPrimaryServerUrl(sdk));
    }
}
