/*
 * Declares the image-loading calls (error drawable, scale type, local files and cached URLs) that
 * both the image views and their delegate implement, together with Glide's load callbacks.
 */
package images

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.request.RequestListener
import com.zennetec.sdk.rest.models.general.UrlModel

/**
 * The image calls shared by the image views and the delegate they forward to. The Glide
 * callbacks come from [RequestListener].
 */
interface NowImageApi : RequestListener<Drawable> {

    fun setErrorDrawable(errorId: Int)

    fun setScaleType(scaleType: ImageView.ScaleType)

    fun loadFiles(vararg file: String)

    fun loadUrlCached(urlModel: UrlModel?)
}
