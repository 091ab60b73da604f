package app.api

import app.main.EventListener
import app.params.TraceAttributeKey
import com.dalrorix.sdk.models.MPIVenueResponse
import io.reactivex.rxjava3.core.Single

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
    private fun <Type : Any> Single<Type>.withPerformanceTracking(
        name: String,
        attributes: Map<TraceAttributeKey, String> = emptyMap()
    ): Single<Type> {
        return this
            .doOnSubscribe {
                // Start tracking before the call
                apiPerformanceTracker?.dispatch(
                    name,
                    attributes
                )
            }
            .doFinally() {
                // Stop tracking after the call (success or failure)
                apiPerformanceTracker?.notify(name)
            }
    }

    override fun fetchVenue(mapDownloadUrl: String): Single<MPIVenueResponse> {
        return restService.fetchVenue(mapDownloadUrl).withPerformanceTracking(name = "downloadCustomMap")
    }
}
