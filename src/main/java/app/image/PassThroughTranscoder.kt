package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder

/**
* Pass through transcoder that returns the same [Bitmap] that was decoded previously.
*/
class PassThroughTranscoder : ResourceTranscoder<BitmapResource, Bitmap> {
    /**
     * Returns the incoming resource without modification.
     *
     * @param toTranscode a [com.bumptech.glide.load.engine.Resource] containing the decoded `Bitmap`
     * @param options     a [com.bumptech.glide.load.Options] object.
     */
    override fun transcode(toTranscode: com.bumptech.glide.load.engine.Resource<BitmapResource>,
                   options: com.bumptech.glide.load.Options): com.bumptech.glide.load.engine.Resource<Bitmap> {
        // The resource is handed back as is, so the bitmap is never copied and still belongs to
        // the pool the decoder obtained it from.
        return toTranscode.get()
    }
}
