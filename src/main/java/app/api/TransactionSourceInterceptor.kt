package app.api

/**
 * An OkHttp interceptor that adds X-Transaction-Source header for identifying client requests.
 *
 * The header name and value are taken from the given [TransactionSourceHelper], which computes
 * the value once.
 */
class TransactionSourceInterceptor(
    private val transactionSourceHelper: TransactionSourceHelper
) : jj.w_2 {

    /**
     * The helper computes the header value when it is constructed, so each request reuses the same
     * string.
     */
    override fun a(chain: jj.w_2.a_2): jj.e0_2 {
        val originalRequest = chain.s()
        val requestBuilder = originalRequest.h()

        // Add the transaction source header
        requestBuilder.e(
            transactionSourceHelper.transactionSourceHeaderName,
            transactionSourceHelper.transactionSourceHeaderValue
        )

        // Proceed with the enhanced request
        return chain.b(requestBuilder.b())
    }
}
