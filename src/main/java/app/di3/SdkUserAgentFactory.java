/*
 * Exposes AppModule.getUserAgent as a static helper that takes a resolved ServiceNow; because the
 * class is abstract, it cannot be instantiated.
 */
package app.di3;

import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Has only the static method; no instance state or get() is defined here.
 */
public abstract class SdkUserAgentFactory implements Factory<String> {

    /**
     * Returns the SDK's user agent through Preconditions.checkNotNullFromProvides.
     */
    public static String provideUserAgent(AppModule instance, ServiceNow sdk) {
        // A null user agent from the module throws a NullPointerException.
        return
                Preconditions.checkNotNullFromProvides(instance.getUserAgent(sdk));
    }
}
