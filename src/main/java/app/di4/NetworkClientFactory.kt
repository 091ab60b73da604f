/*
 * Sets up OkHttp client configuration. createHttpClientBuilder returns a builder that already has
 * four header interceptors, a caller-supplied socket factory and fixed timeouts, and callers can
 * keep configuring it before build(). createConnectionSpecs makes a TLS 1.2-only spec list that
 * can be passed back in as connectionSpecs.
 */
package app.di4

import app.api.EpochDateInterceptor
import app.api.TransactionSourceInterceptor
import com.zennetec.sdk.rest.ClientTypeInterceptor
import com.zennetec.sdk.rest.UserAgentInterceptor
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory

class NetworkClientFactory {
    
    fun createHttpClientBuilder(
        userAgentInterceptor: UserAgentInterceptor,
        transactionSourceInterceptor: TransactionSourceInterceptor,
        clientTypeInterceptor: ClientTypeInterceptor,
        dateFormatTypeInterceptor: EpochDateInterceptor,
        proxySocketFactory: SocketFactory,
        connectionSpecs: List<okhttp3.ConnectionSpec>?
    ): okhttp3.OkHttpClient.Builder {
        
        return okhttp3.OkHttpClient.Builder().apply {
            
            // A null list leaves OkHttp's default connection specs in place. Only a non-null list
            // replaces them.
            connectionSpecs?.let { specs ->
                connectionSpecs(specs)
            }
            
            // Interceptors run in the order they are added: user agent, transaction source, client
            // type, then date format. Setting the socket factory between them does not change that
            // order.
            addInterceptor(userAgentInterceptor)
            socketFactory(proxySocketFactory)
            addInterceptor(transactionSourceInterceptor)
            addInterceptor(clientTypeInterceptor)
            addInterceptor(dateFormatTypeInterceptor)
            
            // A connection attempt gives up after 10 seconds, while each read or write may wait up
            // to 60 seconds.
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
        }
    }
    
    /**
     * Returns one spec based on RESTRICTED_TLS but narrowed to TLS 1.2 and the seven listed
     * suites. A handshake succeeds only when the server accepts TLS 1.2 and one of these suites.
     */
    fun createConnectionSpecs(): List<okhttp3.ConnectionSpec> {
        return listOf(
            okhttp3.ConnectionSpec.Builder(okhttp3.ConnectionSpec.RESTRICTED_TLS)
                .tlsVersions(okhttp3.TlsVersion.TLS_1_2)
                .cipherSuites(
                    okhttp3.CipherSuite.TLS_ECDHE_RSA_WITH_CHACHA20_POLY1305_SHA256, okhttp3.CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_CBC_SHA, okhttp3.CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_CBC_SHA, okhttp3.CipherSuite.TLS_ECDHE_ECDSA_WITH_AES_256_GCM_SHA384, okhttp3.CipherSuite.TLS_ECDHE_RSA_WITH_AES_256_GCM_SHA384, okhttp3.CipherSuite.TLS_ECDHE_RSA_WITH_AES_128_GCM_SHA256, okhttp3.CipherSuite.TLS_ECDHE_ECDSA_WITH_CHACHA20_POLY1305_SHA256
                ).build()
        )
    }
}
