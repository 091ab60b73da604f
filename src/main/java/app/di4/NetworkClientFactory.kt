package app.di4

import app.api.EpochDateInterceptor
import app.api.TransactionSourceInterceptor
import com.zennetec.sdk.rest.ClientTypeInterceptor
import com.zennetec.sdk.rest.UserAgentInterceptor
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory

class NetworkClientFactory {
    
    /**
     * Returns the configured builder, not a client; callers build it.
     */
    fun createHttpClientBuilder(
        userAgentInterceptor: UserAgentInterceptor,
        transactionSourceInterceptor: TransactionSourceInterceptor,
        clientTypeInterceptor: ClientTypeInterceptor,
        dateFormatTypeInterceptor: EpochDateInterceptor,
        proxySocketFactory: SocketFactory,
        connectionSpecs: List<jj.l_2>?
    ): jj.a0_2.a_2 {
        
        return jj.a0_2.a_2().apply {
            
            // When connectionSpecs is null, e is not called and the builder keeps its own setting.
            connectionSpecs?.let { specs ->
                e(specs)
            }
            
            a(userAgentInterceptor)
            M(proxySocketFactory)
            a(transactionSourceInterceptor)
            a(clientTypeInterceptor)
            a(dateFormatTypeInterceptor)
            
            // Three durations, all in seconds: 10, then 60 and 60.
            d(10, TimeUnit.SECONDS)
            L(60, TimeUnit.SECONDS)
            N(60, TimeUnit.SECONDS)
        }
    }
    
    /**
     * One spec limited to TLS 1.2 and the seven listed suites.
     */
    fun createConnectionSpecs(): List<jj.l_2> {
        return listOf(
            jj.l_2.a_2(jj.l_2.g)
                .f(jj.h0_2.TLS_1_2)
                .c(
                    jj.i_2.o, jj.i_2.i, jj.i_2.j, jj.i_2.l, jj.i_2.n, jj.i_2.m, jj.i_2.p
                ).a()
        )
    }
}
