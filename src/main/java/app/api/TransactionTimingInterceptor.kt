package app.api

import app.main.LocalStore

/**
 * An OkHttp interceptor that times network transactions and logs them via LocalStore.
 */
class TransactionTimingInterceptor(
    private val transactionLogger: LocalStore?
) : okhttp3.Interceptor {

    /**
     * The duration covers the remaining interceptors and the network exchange, including waiting
     * for response headers, not reading the body.
     */
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val url = request.url.encodedPath

        // Record start time using System.currentTimeMillis()
        val startMs = System.currentTimeMillis()

        // Execute the request
        val response = chain.proceed(request)

        // Record end time and calculate duration
        val endMs = System.currentTimeMillis()
        val durationMs = endMs - startMs

        // Get transaction ID from response header
        val transactionId = response.header("X-Transaction-ID")

        // Log the transaction with timing information and raw URL
        transactionLogger?.storeEntry(url, transactionId, durationMs)

        return response
    }
}
