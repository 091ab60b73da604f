package brarodor;

import com.zennetec.sdk.ApiVersion;

/**
 * Provides the SDK instance.
 */
public interface SdkProvider {

    /**
     * The API version of the instance the SDK is connected to.
     */
    ApiVersion getApiVersion();
}
