package app.api

import app.main.EventListener
import app.params.TraceAttributeKey
import com.dalrorix.sdk.models.MPIVenueResponse
import rg.v_2

/**
 * A wrapper for [VenueApi] that tracks performance of API calls.
 */
class TrackedMapRestService(
    private val restService: VenueApi,
    private val apiPerformanceTracker: EventListener?
) : VenueApi {

    /**
     * Adds start and stop hooks around the call; with a null tracker both hooks do nothing and the
     * call is unchanged.
     */
    private fun <Type : Any> v_2<Type>.withPerformanceTracking(
        name: String,
        attributes: Map<TraceAttributeKey, String> = emptyMap()
    ): v_2<Type> {
        return this
            .m {
                // Start tracking before the call
                apiPerformanceTracker?.dispatch(
                    name,
                    attributes
                )
            }
            .j() {
                // Stop tracking after the call (success or failure)
                apiPerformanceTracker?.notify(name)
            }
    }

    override fun fetchVenue(mapDownloadUrl: String): v_2<MPIVenueResponse> {
        return restService.fetchVenue(mapDownloadUrl).withPerformanceTracking(name = "downloadCustomMap")
    }
}
