/*
 * Retrofit endpoint fetching consent requirements as a Single; the caller passes the full URL, and
 * the key, auth and instance id go out as query parameters.
 */
package app.api;

import com.zennetec.sdk.rest.responces.AppseeConsentRequirements;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

import io.reactivex.rxjava3.core.Single;

public interface AppseeConsentApi {
    @GET
    Single<AppseeConsentRequirements> fetchConsentRequirements(
            @Url String url,
            @Query("api_key") String key,
            @Query("api_auth") String apiAuth,
            @Query("instance_id") String instanceId
    );
}
