/*
 * Sets the header Date-Format-Type: Epoch on every outgoing request, replacing any earlier value
 * of that header, before passing the request down the chain.
 */
package app.api

class EpochDateInterceptor : okhttp3.Interceptor {
    override fun intercept(chain: okhttp3.Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val newRequest = request.newBuilder()
            .header("Date-Format-Type", "Epoch")
            .build()
        return chain.proceed(newRequest)
    }
}
