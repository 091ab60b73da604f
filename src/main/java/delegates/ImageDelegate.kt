/*
 * Declares the image-loading work a view hands off. An image can come from a url model, a Uri, a
 * plain string or a drawable, and a bitmap can be fetched directly. The placeholder, corner
 * radius, load listener and transformation are set separately.
 */
package delegates

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.ui.views.GlideImageDelegate
import images.NowImageApi

/** Loads images into a view on its behalf. */
interface ImageDelegate : NowImageApi {

    fun loadUrl(url: UrlModel?)

    fun loadUri(uri: Uri?)

    fun loadUrlString(url: String?)

    fun loadDrawable(drawable: Drawable?)

    /**
     * The only member that returns the image itself rather than loading it into a view; the result
     * may be null.
     */
    fun loadBitmap(sourceUrl: UrlModel?): Bitmap?

    fun setPlaceholder(placeholder: Drawable)

    fun setCornerRadius(cornerRadius: Int)

    fun setLoadListener(loadListener: GlideImageDelegate.LoadListener)

    fun setTransformation(transformation: GlideImageDelegate.ImageTransformation)
}
