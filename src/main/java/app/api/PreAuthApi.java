/*
 * Retrofit GET for pre-auth data; the caller supplies the full request URL.
 */
package app.api;

import com.zennetec.sdk.rest.responces.PreAuthResponse;

import retrofit2.http.GET;
import retrofit2.http.Url;

import io.reactivex.rxjava3.core.Single;

public interface PreAuthApi {

    @GET
    Single<PreAuthResponse> fetchPreAuth(@Url String preAuthUrl);
}
