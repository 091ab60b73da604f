/*
 * Zoomable PhotoView counterpart of the plain image view, passing loading, placeholders, errors
 * and Glide listener calls to a GlideImageDelegate. Its secondary constructors link a new delegate
 * to this view, and there is no single-context constructor. Context is nullable here, so drawable
 * lookups yield null when it is absent, and a synchronous bitmap load is offered beside the
 * asynchronous ones.
 */
package com.zennetec.sdk.ui.views

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.widget.ImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.github.chrisbanes.photoview.PhotoView
import com.zennetec.sdk.rest.models.general.UrlModel
import images.NowImageApi
import java.util.concurrent.ExecutionException

/**
 * ZoomableNowImageView
 *
 * This is a view that extends PhotoView, which allows the image to be zoomed and scrolled
 */
class ZoomableNowImageView (
    context: Context?,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    val delegate: GlideImageDelegate
): PhotoView(context, attrs, defStyleAttr), NowImageApi {

    constructor(context: Context?, attrs: AttributeSet?): this(context, attrs, 0, GlideImageDelegate()) {
        delegate.view = this
    }
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int): this(context, attrs, defStyleAttr, GlideImageDelegate()) {
        delegate.view = this
    }

    override fun setErrorDrawable(errorId: Int) {
        // A missing context or resource gives null, which the delegate receives as the error
        // image.
        val error = context?.getDrawable(errorId)
        delegate.setErrorImage(error)
    }

    fun setPlaceholder(placeholderId: Int) {
        val placeholderDrawable = context?.getDrawable(placeholderId)

        // A null placeholder is skipped, so the previous placeholder stays in place.
        if (placeholderDrawable != null) {
            delegate.setPlaceholder(placeholderDrawable)
        }
    }

    override fun setScaleType(scaleType: ImageView.ScaleType) {
        super.setScaleType(scaleType)
    }

    /**
     * Accepts any number of file paths and forwards them with the spread operator.
     */
    override fun loadFiles(vararg file: String) {
        delegate.loadFiles(*file)
    }

    /**
     * Loads the image of a UrlModel as a Bitmap synchronously, which is why it may throw the
     * checked InterruptedException and ExecutionException.
     *
     * @param model the image to load
     * @return the loaded image
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun loadBitmap(model: UrlModel?): Bitmap? {
        // Being synchronous, this blocks the calling thread until the delegate returns.
        return delegate.loadBitmap(model)
    }

    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        // The delegate's return value tells Glide whether it should still set the resource on the
        // target.
        return delegate.onResourceReady(resource, model, target, dataSource, isFirstResource)
    }

    override fun loadUrlCached(urlModel: UrlModel?) {
        delegate.loadUrlCached(urlModel)
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
        // Returning true from the delegate stops Glide from passing the failure to the target.
        return delegate.onLoadFailed(e, model, target, isFirstResource)
    }

    fun setCornerRadius(radius: Int) {
        delegate.setCornerRadius(radius)
    }

    fun setLoadListener(loadListener: GlideImageDelegate.LoadListener) {
        delegate.setLoadListener(loadListener)
    }

    fun setPlaceholder(drawable: Drawable) {
        delegate.setPlaceholder(drawable)
    }

    fun setTransformation(transformation: GlideImageDelegate.ImageTransformation) {
        delegate.setTransformation(transformation)
    }
}
