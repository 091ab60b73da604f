/*
 * Glide pipeline from a UrlModel to a view's background. loadImageInto resolves the URL with the
 * inherited getGlideUrl, picks the request size from the view and attaches a listener that
 * consumes nothing. It then hands the bitmap to BitmapTarget, which optionally masks the corners
 * before wrapping it in a BitmapDrawable.
 */
package app.support

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import app.account.GlideUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.request.BaseRequestOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zennetec.sdk.auth.ImageRequestBuilder
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.sdk.ui.views.ImageUrlResolver

/**
 * Loads images into a view's background as bitmaps, optionally with rounded corners.
 */
class BackgroundImageLoader(private val context: Context) :
    ImageUrlResolver() {

    /**
     * Updates [requestBuilder] to load the original image size if either
     * dimension of [view] is set to WRAP_CONTENT.
     *
     * @param requestBuilder The Glide request builder used to load the image.
     * @param view The view the image is loaded into.
     * @return The updated request builder with overridden size if needed.
     */
    private fun overrideSizeIfWrapContent(
        requestBuilder: ImageRequestBuilder<Bitmap>,
        view: View
    ): ImageRequestBuilder<Bitmap> =
        if (view.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || view.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT)
            /**
             * Original size replaces the measured one, since a wrap-content view has no size to
             * fit yet.
             */
            requestBuilder.overrideSize(Target.SIZE_ORIGINAL)
        else
            requestBuilder

    /**
     * The builder chain's return values are discarded, which the CheckResult lint would flag;
     * into() itself starts the load.
     */
    @SuppressLint("CheckResult")
    fun loadImageInto(url: UrlModel, view: View, radius: Int) {
        val transformation: MutableList<BitmapTransformation> = ArrayList()
        // A view not yet laid out reports 0, so the original image size is requested instead.
        val imageOverrideSize = if (view.width != 0) {
            view.width
        } else {
            Target.SIZE_ORIGINAL
        }
        // So a view 300 wide but 0 tall asks for width 300 at the image's original height.
        val imageOverrideHeight = if (view.height != 0) {
            view.height
        } else {
            Target.SIZE_ORIGINAL
        }


        // A new options object on every call, so transforms set on it are never shared between
        // loads.
        val options: BaseRequestOptions<RequestOptions> = RequestOptions()

        // The application context is used so the request is not tied to a short-lived context.
        val baseRequest = GlideUtils
            .withContext(context.applicationContext)
            .asBitmap()
        // getGlideUrl, inherited from ImageUrlResolver, turns the UrlModel into what Glide loads.
        baseRequest.load(getGlideUrl(url, false))
            .override(imageOverrideSize, imageOverrideHeight)
            .let {
                // The wrap-content check runs after the measured override, so it wins when it
                // applies.
                overrideSizeIfWrapContent(it, view)
                    .apply(options.transform(*transformation.toTypedArray()))
                    .listener(ImageLoadListener())
            }.into(BitmapTarget(view, radius))
    }


    /**
     * Returning false from both callbacks lets Glide go on to update the target as usual.
     */
    class ImageLoadListener : RequestListener<Bitmap> {

        /**
         * Neither dataSource nor isFirstResource is inspected; every load is let through.
         */
        override fun onResourceReady(
            resource: Bitmap?,
            model: Any?,
            target: Target<Bitmap>?,
            dataSource: DataSource?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }


        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Bitmap>?,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }
    }


    /**
     * CustomViewTarget stores the request on the view, so a later load into the same view clears
     * this one and triggers onResourceCleared.
     */
    private class BitmapTarget(view: View, private val radius: Int) : CustomViewTarget<View, Bitmap>(
        view
    ) {
        /**
         * No error image is set on the request, so a failure normally passes null and clears the
         * background.
         */
        override fun onLoadFailed(errorDrawable: Drawable?) {
            // Failure, clearing and success all set the view background, not an image source.
            view.background = errorDrawable
        }

        /**
         * Glide may recycle the bitmap after this call, so the background must stop pointing at
         * it; the placeholder takes its place.
         */
        override fun onResourceCleared(placeholder: Drawable?) {
            view.background = placeholder
        }

        /**
         * The transition is ignored, so the new background appears without animation.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {

            // A radius of -1 leaves the bitmap unmasked
            val maskedBitmap: Bitmap? = resource.let {
                // A radius of 0 still goes through the mask; only -1 skips it.
                if (radius != -1)
                    DrawableUtils.applyAlphaMask(it, radius)
                else it
            }
            // The masked result is typed nullable; if it is null, the previous background stays.
            maskedBitmap?.let {
                // Set the drawable after applying the rounded corners
                view.background = BitmapDrawable(
                    view.context.resources,
                    maskedBitmap
                )
            }
        }
    }


}
