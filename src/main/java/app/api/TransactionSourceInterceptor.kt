package app.api

/**
 * An OkHttp interceptor that adds X-Transaction-Source header for identifying client requests.
 *
 * The header name and value are taken from the given [TransactionSourceHelper], which computes
 * the value once.
 */
class TransactionSourceInterceptor(
    private val transactionSourceHelper: TransactionSourceHelper
) : okhttp3.Interceptor {

    /**
     * The helper computes the header value when it is constructed, so each request reuses the same
     * string.
     */
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val originalRequest = chain.request()
        val requestBuilder = originalRequest.newBuilder()

        // Add the transaction source header
        requestBuilder.header(
            transactionSourceHelper.transactionSourceHeaderName,
            transactionSourceHelper.transactionSourceHeaderValue
        )

        // Proceed with the enhanced request
        return chain.proceed(requestBuilder.build())
    }
}
