package app.account

import com.zennetec.sdk.auth.InputStreamFetcher
import java.io.InputStream

class StreamModelLoader : n.n_2<InputStream, InputStream> {
    override fun b(model: InputStream, width: Int, height: Int, options: h.e_2): n.n_2.a_2<InputStream> {
        // The stream itself is the cache key and the fetcher hands the same stream back.
        return n.n_2.a_2(b0.b_2(model), InputStreamFetcher(model))
    }

    /**
     * Every InputStream model is accepted.
     */
    override fun a(model: InputStream) = true
}
