package app.api;

import com.zennetec.sdk.rest.responces.PreAuthResponse;

import rg.v_2;

public class PreAuthRepository {

    private PreAuthApi api;

    public PreAuthRepository(PreAuthApi api) {
        this.api = api;
    }

    /**
     * The host base URL should not end in a slash, since the path is appended with a leading one.
     */
    public v_2<PreAuthResponse> fetchPreAuth(String hostBaseUrl) {
        return api.fetchPreAuth(hostBaseUrl + "/api/now/sg/pre_auth");
    }
}
