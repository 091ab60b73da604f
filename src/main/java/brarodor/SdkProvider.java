package brarodor;

import com.zennetec.sdk.ApiVersion;

/**
 * Provides the SDK instance.
 */
public interface SdkProvider {

    /**
     * Returns the SDK object; the declared type is ApiVersion even though the name says SDK.
     */
    ApiVersion getSdk();
}
