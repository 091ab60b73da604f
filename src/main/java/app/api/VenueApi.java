/*
 * Retrofit GET that returns venue data as a Single; the argument is used as the full request URL.
 */
package app.api;

import com.dalrorix.sdk.models.MPIVenueResponse;

import retrofit2.http.GET;
import retrofit2.http.Url;

import io.reactivex.rxjava3.core.Single;

public interface VenueApi {

    // Get venue info from dalrorix
    @GET
    Single<MPIVenueResponse> fetchVenue(@Url String eventMapId);
}
