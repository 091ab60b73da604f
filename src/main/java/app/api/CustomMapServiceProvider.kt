/*
 * Builds a VenueApi each time get() is called. It makes a new OkHttp client from the injected
 * builder, binds a Retrofit service to a fixed base URL, and wraps that service in
 * TrackedMapRestService so each call reports start and finish events to the listener.
 */
package app.api

import app.main.EventListener
import retrofit2.Retrofit

/**
 * Provide the Custom Mapping REST Service.
 */
class CustomMapServiceProvider(
    private val retrofitBuilder: Retrofit.Builder,
    private val okHttpClientBuilder: okhttp3.OkHttpClient.Builder,
    private val apiPerformanceTracker: EventListener?
) : javax.inject.Provider<VenueApi> {

    override fun get(): VenueApi {
        // The client is built inside get(), so any interceptors must already be on
        // okHttpClientBuilder before the first call.
        val okHttpClient = okHttpClientBuilder.build()

        // Create Retrofit service
        val restService = retrofitBuilder
            .baseUrl("https://www.platform.example/")
            .client(okHttpClient)
            .build()
            .create(VenueApi::class.java)

        // Return tracked service if performance tracking is enabled
        return if (shouldTrackPerformance()) {
            // The tracker may be null, and the wrapper reaches it only through safe calls, so a
            // null tracker means no events are sent.
            TrackedMapRestService(restService, apiPerformanceTracker)
        } else {
            restService
        }
    }

    private fun shouldTrackPerformance(): Boolean {
        return true
    }
}
