package com.zennetec.nowchat.utilities

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zennetec.nowchat.helpers.UrlUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.b0_2
import kotlin.math.roundToInt

class ImageLoader(
    private val picasso: Picasso,
    private val urlUtils: UrlUtils,
) {
    @Suppress("MagicNumber")
    private val maxResizeHeight: Int =
        (Resources.getSystem().displayMetrics.heightPixels * THREE_THIRDS).roundToInt()

    fun loadImage(
        imageView: ImageView,
        imageUrl: String,
        @DrawableRes errorImage: Int? = null,
        callback: b0_2? = null,
        placeHolderDrawable: Drawable? = null,
    ) {
        load(imageView, urlUtils.absolutePathifyUrlString(imageUrl), errorImage, callback, placeHolderDrawable)
    }

    private fun load(
        imageView: ImageView,
        url: String,
        @DrawableRes errorImage: Int?,
        callback: b0_2?,
        placeHolderDrawable: Drawable?,
    ) {
        picasso.j(url)
            .also {
                errorImage?.let { errImg -> it.f(errImg) }
                placeHolderDrawable?.let { drawable ->
                    it.g(drawable)
                }
                callback?.let { cb -> it.i(cb) }
            }
            .h(0, maxResizeHeight)
            .e()
            .c(imageView)
    }
}

/**
 * Despite the name, the value is three quarters.
 */
private const val THREE_THIRDS = .75
