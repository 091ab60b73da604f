/*
 * Loads remote images into ImageViews through Picasso after UrlUtils turns the given URL into an
 * absolute one. Each request may set an error image, a placeholder and one transformation, and is
 * capped to three quarters of the screen height, shrinking larger images but never enlarging
 * smaller ones.
 */
package com.zennetec.nowchat.utilities

import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.zennetec.nowchat.helpers.UrlUtils
import com.squareup.picasso.Picasso
import com.squareup.picasso.Transformation
import kotlin.math.roundToInt

class ImageLoader(
    private val picasso: Picasso,
    private val urlUtils: UrlUtils,
) {
    /**
     * Computed once per instance from the system display metrics, e.g. a 2400 px tall screen gives
     * 1800.
     */
    @Suppress("MagicNumber")
    private val maxResizeHeight: Int =
        (Resources.getSystem().displayMetrics.heightPixels * THREE_QUARTERS).roundToInt()

    fun loadImage(
        imageView: ImageView,
        imageUrl: String,
        @DrawableRes errorImage: Int? = null,
        callback: Transformation? = null,
        placeHolderDrawable: Drawable? = null,
    ) {
        load(imageView, urlUtils.absolutePathifyUrlString(imageUrl), errorImage, callback, placeHolderDrawable)
    }

    private fun load(
        imageView: ImageView,
        url: String,
        @DrawableRes errorImage: Int?,
        callback: Transformation?,
        placeHolderDrawable: Drawable?,
    ) {
        // A width of 0 in resize lets Picasso derive the width from the height, keeping the aspect
        // ratio.
        picasso.load(url)
            .also {
                errorImage?.let { errImg -> it.error(errImg) }
                placeHolderDrawable?.let { drawable ->
                    it.placeholder(drawable)
                }
                callback?.let { cb -> it.transform(cb) }
            }
            .resize(0, maxResizeHeight)
            .onlyScaleDown()
            .into(imageView)
    }
}

private const val THREE_QUARTERS = .75
