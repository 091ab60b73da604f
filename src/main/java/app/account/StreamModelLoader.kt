/*
 * Lets Glide load an InputStream model directly. Every stream is accepted and keyed by an
 * ObjectKey of the stream itself, and InputStreamFetcher supplies the data.
 */
package app.account

import com.zennetec.sdk.auth.InputStreamFetcher
import java.io.InputStream

class StreamModelLoader : com.bumptech.glide.load.model.ModelLoader<InputStream, InputStream> {
    override fun buildLoadData(model: InputStream, width: Int, height: Int, options: com.bumptech.glide.load.Options): com.bumptech.glide.load.model.ModelLoader.LoadData<InputStream> {
        return com.bumptech.glide.load.model.ModelLoader.LoadData(com.bumptech.glide.signature.ObjectKey(model), InputStreamFetcher(model))
    }

    override fun handles(model: InputStream) = true
}
