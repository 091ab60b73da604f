/*
 * Builds the pre-auth URL from a host base URL and fetches it through PreAuthApi.
 */
package app.api;

import com.zennetec.sdk.rest.responces.PreAuthResponse;

import io.reactivex.rxjava3.core.Single;

public class PreAuthRepository {

    private PreAuthApi api;

    public PreAuthRepository(PreAuthApi api) {
        this.api = api;
    }

    public Single<PreAuthResponse> fetchPreAuth(String hostBaseUrl) {
        // The path is appended verbatim, so the base must not end in a slash.
        return api.fetchPreAuth(hostBaseUrl + "/api/now/sg/pre_auth");
    }
}
