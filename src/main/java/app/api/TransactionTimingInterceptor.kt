package app.api

import app.main.LocalStore

/**
 * An OkHttp interceptor that times network transactions and logs them via LocalStore.
 */
class TransactionTimingInterceptor(
    private val transactionLogger: LocalStore?
) : jj.w_2 {

    /**
     * The duration covers the remaining interceptors and the network exchange, including waiting
     * for response headers, not reading the body.
     */
    override fun a(chain: jj.w_2.a_2): jj.e0_2 {
        val request = chain.s()
        val url = request.j().d()

        // Record start time using System.currentTimeMillis()
        val startMs = System.currentTimeMillis()

        // Execute the request
        val response = chain.b(request)

        // Record end time and calculate duration
        val endMs = System.currentTimeMillis()
        val durationMs = endMs - startMs

        // Get transaction ID from response header
        val transactionId = response.r("X-Transaction-ID")

        // Log the transaction with timing information and raw URL
        transactionLogger?.storeEntry(url, transactionId, durationMs)

        return response
    }
}
