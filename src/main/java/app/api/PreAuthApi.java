package app.api;

import com.zennetec.sdk.rest.responces.PreAuthResponse;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rg.v_2;

/**
 * Callers pass the complete pre-auth URL, as PreAuthRepository builds it from the host.
 */
public interface PreAuthApi {

    @GET
    v_2<PreAuthResponse> fetchPreAuth(@Url String preAuthUrl);
}
