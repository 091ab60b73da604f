package app.api

import app.main.EventListener
import retrofit2.Retrofit

/**
 * Provide the Custom Mapping REST Service.
 */
class CustomMapServiceProvider(
    private val retrofitBuilder: Retrofit.Builder,
    private val okHttpClientBuilder: jj.a0_2.a_2,
    private val apiPerformanceTracker: EventListener?
) : sh.a_2<VenueApi> {

    /**
     * A new client and Retrofit instance are built on every call, from builders shared with other
     * callers.
     */
    override fun get(): VenueApi {
        val okHttpClient = okHttpClientBuilder.c()

        // Create Retrofit service
        val restService = retrofitBuilder
            .baseUrl("https://www.platform.example/")
            .g(okHttpClient)
            .e()
            .b(VenueApi::class.java)

        // Return tracked service if performance tracking is enabled
        return if (shouldTrackPerformance()) {
            TrackedMapRestService(restService, apiPerformanceTracker)
        } else {
            restService
        }
    }

    /**
     * Always true, so the tracked wrapper is always returned, even when the tracker is null.
     */
    private fun shouldTrackPerformance(): Boolean {
        return true
    }
}
