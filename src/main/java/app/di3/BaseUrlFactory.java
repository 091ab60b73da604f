package app.di3;

import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has only the static method; no instance state or get() is defined here.
 */
public abstract class BaseUrlFactory implements Factory<String> {

    /**
     * Returns the primary server URL through Preconditions.checkNotNullFromProvides.
     */
    public static String provideBaseUrl(AppModule instance, ServiceNow sdk) {
        return
                Preconditions.checkNotNullFromProvides(instance.getPrimaryServerUrl(sdk));
    }
}
