/*
 * Image view that passes loading, placeholder, error and Glide listener calls on to a
 * GlideImageDelegate and keeps only view behaviour itself. The secondary constructors create a
 * fresh delegate and then point its view back at this instance; the primary constructor does not,
 * so a caller supplying its own delegate must set delegate.view itself. Drawable resource ids are
 * resolved with ContextCompat before being handed over.
 */
package com.zennetec.sdk.ui.views

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.target.Target
import com.zennetec.sdk.rest.models.general.UrlModel
import images.NowImageApi

/**
 * NowImageView
 *
 * This follows the Facade pattern where a minimalist view is provided to clients, and any more
 * complicated functions and logic are delegated to other objects.
 */
class NowImageView(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    val delegate: GlideImageDelegate
) : AppCompatImageView(context, attrs, defStyleAttr), NowImageApi {

    constructor(context: Context): this(context, null, 0, GlideImageDelegate()) {
        // The view can only be linked after the primary constructor returns, because this is not
        // usable as an argument to it.
        delegate.view = this
    }
    constructor(context: Context, attrs: AttributeSet?): this(context, attrs, 0, GlideImageDelegate()) {
        delegate.view = this
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): this(context, attrs, defStyleAttr, GlideImageDelegate()) {
        delegate.view = this
    }

    /**
     * A missing resource yields null, which is passed on as-is, unlike setPlaceholder, which skips
     * null.
     */
    override fun setErrorDrawable(errorId: Int) {
        val errorDrawable = ContextCompat.getDrawable(context, errorId)
        delegate.setErrorImage(errorDrawable)
    }

    fun loadDrawable(drawable: Drawable?) {
        delegate.loadDrawable(drawable)
    }

    fun setPlaceholder(placeholderId: Int) {
        val placeholderDrawable = ContextCompat.getDrawable(context, placeholderId)

        if (placeholderDrawable != null) {
            delegate.setPlaceholder(placeholderDrawable)
        }
    }

    override fun setScaleType(scaleType: ImageView.ScaleType) {
        super.setScaleType(scaleType)
    }

    /**
     * Accepts any number of file paths and passes them on unchanged with the spread operator.
     */
    override fun loadFiles(vararg file: String) {
        delegate.loadFiles(*file)
    }

    fun loadModel(model: UrlModel?) {
        delegate.loadUrl(model)
    }

    fun loadUri(uri: Uri?) {
        delegate.loadUri(uri)
    }

    fun loadUrl(urlString: String?) {
        delegate.loadUrlString(urlString)
    }

    /**
     * Glide listener callback; the delegate's return value decides whether Glide still sets the
     * resource on the target.
     */
    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        return delegate.onResourceReady(resource, model, target, dataSource, isFirstResource)
    }

    override fun loadUrlCached(urlModel: UrlModel?) {
        delegate.loadUrlCached(urlModel)
    }

    /**
     * The override size is forwarded to the delegate's setImageSize.
     */
    fun setOverrideSize(width: Int, height: Int) {
        delegate.setImageSize(width, height)
    }

    /**
     * Returning true from the delegate stops Glide from passing the failure to the target.
     */
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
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
