package app.image

import okhttp3.Call
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader
import com.bumptech.glide.load.model.MultiModelLoaderFactory
import java.io.InputStream

/**
 * Wraps every GlideUrl model in an EncryptedAttachmentFetcher sharing one client.
 */
class EncryptedAttachmentModelLoader(private val client: Call.Factory) : ModelLoader<GlideUrl, InputStream> {
    class ModelLoaderFactory(private val client: Call.Factory) : com.bumptech.glide.load.model.ModelLoaderFactory<GlideUrl, InputStream> {
        override fun build(multiFactory: MultiModelLoaderFactory): ModelLoader<GlideUrl, InputStream> {
            return EncryptedAttachmentModelLoader(client)
        }

        /**
         * The factory holds only the client, so teardown has nothing to free.
         */
        override fun teardown() {
            // Nothing to release.
        }
    }

    override fun buildLoadData(model: GlideUrl,
                   width: Int,
                   height: Int,
                   options: com.bumptech.glide.load.Options): ModelLoader.LoadData<InputStream> {
        return ModelLoader.LoadData(model, EncryptedAttachmentFetcher(client, model))
    }

    /**
     * Every model is accepted, so this loader serves all GlideUrl requests it is registered for.
     */
    override fun handles(model: GlideUrl): Boolean {
        return true
    }
}
