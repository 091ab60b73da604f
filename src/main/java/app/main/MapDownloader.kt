package app.main

import app.api.VenueApi
import com.dalrorix.sdk.models.MPIVenueResponse
import rg.v_2
import utils.RxUtils

class MapDownloader(
    private val customMapRestService: VenueApi
) {

    /**
     * Errors are logged by RxUtils::logError and still reach the subscriber.
     */
    fun downloadMap(mapDownloadUrl: String): v_2<MPIVenueResponse> {
        return customMapRestService.downloadMapData(mapDownloadUrl)
            .k(RxUtils::logError)
    }
}
