package app.account

import java.io.InputStream

/**
 * Factory that is needed by Glide to be able to load InputStreams
 */
class StreamLoaderFactory : n.o_2<InputStream, InputStream> {
    override fun b(multiFactory: n.r_2): StreamModelLoader {
        // Each call builds a new, stateless loader.
        return StreamModelLoader()
    }

    /**
     * Nothing to release on teardown.
     */
    override fun a() {}
}
