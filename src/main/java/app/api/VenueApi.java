package app.api;

import com.dalrorix.sdk.models.MPIVenueResponse;

import retrofit2.http.GET;
import retrofit2.http.Url;

import rg.v_2;

/**
 * The venue URL is supplied whole on each call rather than resolved against a base URL.
 */
public interface VenueApi {

    // Get venue info from dalrorix
    @GET
    v_2<MPIVenueResponse> fetchVenue(@Url String eventMapId);
}
