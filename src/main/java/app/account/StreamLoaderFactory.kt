package app.account

import java.io.InputStream

/**
 * Factory that is needed by Glide to be able to load InputStreams
 */
class StreamLoaderFactory : com.bumptech.glide.load.model.ModelLoaderFactory<InputStream, InputStream> {
    override fun build(multiFactory: com.bumptech.glide.load.model.MultiModelLoaderFactory): StreamModelLoader {
        // Each call builds a new, stateless loader.
        return StreamModelLoader()
    }

    /**
     * Nothing to release on teardown.
     */
    override fun teardown() {}
}
