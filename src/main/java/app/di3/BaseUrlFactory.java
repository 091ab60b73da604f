package app.di3;

import com.zennetec.sdk.SdkClient;
import fg.e_2;
import fg.j_2;

/**
 * Has only the static method; no instance state or get() is defined here.
 */
public final class BaseUrlFactory implements e_2<String> {

    /**
     * Returns the primary server URL through j_2.f.
     */
    public static String provideBaseUrl(AppModule instance, SdkClient sdk) {
        return
                j_2.f(instance.getPrimaryServerUrl(sdk));
    }
}
