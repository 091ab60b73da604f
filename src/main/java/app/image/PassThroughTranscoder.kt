package app.image

import android.graphics.Bitmap
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import u.e_2

/**
* Pass through transcoder that returns the same [Bitmap] that was decoded previously.
*/
class PassThroughTranscoder : e_2<BitmapResource, Bitmap> {
    /**
     * Returns the incoming resource without modification.
     *
     * @param toTranscode a [j.c_2] containing the decoded `Bitmap`
     * @param options     a [h.e_2] object.
     */
    override fun a(toTranscode: j.c_2<BitmapResource>,
                   options: h.e_2): j.c_2<Bitmap> {
        // The resource is handed back as is, so the bitmap is never copied and still belongs to
        // the pool the decoder obtained it from.
        return toTranscode.get()
    }
}
