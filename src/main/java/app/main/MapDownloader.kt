package app.main

import app.api.VenueApi
import com.dalrorix.sdk.models.MPIVenueResponse
import io.reactivex.rxjava3.core.Single
import logging.Logger

class MapDownloader(
    private val customMapRestService: VenueApi
) {

    /**
     * Errors are logged by Logger::logError and still reach the subscriber.
     */
    fun downloadMap(mapDownloadUrl: String): Single<MPIVenueResponse> {
        return customMapRestService.fetchVenue(mapDownloadUrl)
            .doOnError(Logger::logError)
    }
}
