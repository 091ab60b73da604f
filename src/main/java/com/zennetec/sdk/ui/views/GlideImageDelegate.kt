/*
 * Loads images into an AppCompatImageView through Glide request builders, from UrlModel values,
 * path strings, Uris, drawables or files in the vault, or synchronously as a Bitmap. The setters
 * only store placeholder, error drawable, corner radius, transformation and listener in fields,
 * and applyRequestOptions reads those fields when each request is built, so a setter affects only
 * loads started after it. Asynchronous loads register this object as the request listener and end
 * in ImageViewTarget, which puts the resulting drawable on the view. Null or empty sources show
 * the error drawable at once and start no request. view must be assigned before any load.
 */
package com.zennetec.sdk.ui.views

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.FitCenter
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.auth.ImageRequestBuilder
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException
import com.zennetec.sdk.rest.models.general.UrlModel
import delegates.ImageDelegate
import app.account.GlideUtils.withView
import java.util.concurrent.ExecutionException
import glide.transform.FaceCenterCrop

/** Glide-based [ImageDelegate] implementation. */
class GlideImageDelegate : ImageUrlResolver(), ImageDelegate {
  /**
   * When no listener is set, load callbacks are dropped without error.
   */
  private var loadListener: LoadListener? = null
  private var placeholderDrawable: Drawable? = null
  private var errorDrawable: Drawable? = null
  private var cornerRadius: Int = 0
  /**
   * Applied to every request that goes through applyRequestOptions; CENTER_CROP unless changed by
   * setTransformation.
   */
  private var transformation: ImageTransformation = ImageTransformation.CENTER_CROP

  /**
   * Default transformations supported by this delegate. */
  enum class ImageTransformation {
    CIRCLE_CROP,
    CENTER_CROP,
    FACE_CROP,
    CENTER_INSIDE,
    FIT_CENTER
  }

  /**
   * Listener for image loading events. */
  interface LoadListener {
    /**
     * Called when image failed to load. */
    fun onFailure(exception: Exception?)

    /**
     * Called when image loaded successfully. */
    fun onComplete()
  }

  /**
   * Every load method reads this, so touching it before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var view: AppCompatImageView

  init {
    // The safe call skips injection without error when sdkComponent is null.
    ServiceNow.getInstance().sdkComponent?.injectView(this)
  }

  override fun loadUrl(url: UrlModel?) {
    // This early return starts no request, so loadListener receives no onFailure for a null or
    // empty model.
    if (url == null || url.isEmpty) {
      showErrorDrawable(view)
      return
    }

    // The request is built inside the block handed to loadWithToken and passes false to
    // getGlideUrl, where loadUrlCached passes true.
    loadWithToken(url) {
      withView(view)
        .loadObject(getGlideUrl(url, false))
        .applyRequestOptions(view)
        .passThrough()
        .listener(this)
        .into(ImageViewTarget(view))
    }
  }

  /**
   * Unlike the URL loaders, there is no null check here, so a null uri goes straight into the
   * request.
   */
  override fun loadUri(uri: Uri?) {
    withView(view)
      .loadObject(uri)
      .applyRequestOptions(view)
      .listener(this)
      .into(ImageViewTarget(view))
  }

  override fun loadUrlString(url: String?) {
    if (url.isNullOrBlank()) {
      showErrorDrawable(view)
      return
    }

    withView(view)
      .loadObject(getGlideUrlForPath(url))
      .applyRequestOptions(view)
      .passThrough()
      .listener(this)
      .into(ImageViewTarget(view))
  }

  override fun loadDrawable(drawable: Drawable?) {
    withView(view)
      .loadObject(drawable)
      .applyRequestOptions(view)
      .listener(this)
      .into(ImageViewTarget(view))
  }

  override fun onLoadFailed(
    glideException: GlideException?,
    model: Any?,
    target: Target<Drawable>?,
    isFirstResource: Boolean
  ): Boolean {
    // Looks for an encrypted attachment failure so the listener can tell it apart from other Glide
    // errors.
    val encyptedAttachmentException: EncryptedAttachmentException? =
      findEncryptedAttachmentException(glideException)
    // The listener gets the EncryptedAttachmentException when it is the first root cause,
    // otherwise the GlideException itself, which may be null.
    loadListener?.onFailure(encyptedAttachmentException ?: glideException)
    // Returning false lets Glide go on to call the target's onLoadFailed, which shows the error
    // drawable.
    return false
  }

  /** Returns the first cause of the failure if it is an [EncryptedAttachmentException]. */
  private fun findEncryptedAttachmentException(
    glideException: GlideException?
  ): EncryptedAttachmentException? {
    // Only the first root cause is checked, so a matching exception at a later index yields null.
    return glideException?.rootCauses?.firstOrNull() as? EncryptedAttachmentException
  }

  override fun onResourceReady(
    resource: Drawable?,
    model: Any?,
    target: Target<Drawable>?,
    dataSource: DataSource?,
    isFirstResource: Boolean
  ): Boolean {
    loadListener?.onComplete()
    // Returning false lets Glide still deliver the resource to ImageViewTarget.
    return false
  }

  /** Not supported in this delegate. Use [setErrorImage] instead.  */
  override fun setErrorDrawable(resId: Int) {
    // Since I don't have a context, I can't look up the value associated with the resource id
    // Developer must pass in the actual Drawable objects instead of resources ids
    throw UnsupportedOperationException("Delegating class must implement this method since NowImageDelegate does not have a context")
  }

  /** Not supported in this delegate; the delegating view must implement it. */
  override fun setScaleType(scaleType: ImageView.ScaleType) {
    // Throws on every call, so scale type must be set on the view itself.
    throw UnsupportedOperationException(
      "Delegating class must implement this method since it should be inherited from the framework's View class"
    )
  }

  /**
   * Same flow as loadUrl except that true is passed to getGlideUrl.
   */
  override fun loadUrlCached(sourceUrl: UrlModel?) {
    if (sourceUrl == null || sourceUrl.isEmpty) {
      showErrorDrawable(view)
      return
    }

    loadWithToken(sourceUrl) {
      withView(view)
        .loadObject(getGlideUrl(sourceUrl, true))
        .applyRequestOptions(view)
        .passThrough()
        .listener(this)
        .into(ImageViewTarget(view))
    }
  }

  /**
   * Blocks the calling thread in get() until the bitmap is decoded; a load failure surfaces as
   * ExecutionException.
   */
  @Throws(InterruptedException::class, ExecutionException::class)
  override fun loadBitmap(sourceUrl: UrlModel?) : Bitmap? {
    if (sourceUrl == null || sourceUrl.isEmpty) {
      showErrorDrawable(view)
      return null
    }

    // This request skips applyRequestOptions and the listener, so no placeholder, transformation,
    // rounding or callbacks apply.
    return withView(view)
      .asBitmap()
      .load(getGlideUrl(sourceUrl, true))
      .submit()
      .get()
  }

  override fun loadFiles(vararg file: String) {
    // A missing file shows the error drawable without opening anything.
    if (!this.fileVault.fileExists(*file)) {
      showErrorDrawable(view)
      return
    }

    // The opened stream is the request model, so Glide decodes straight from it.
    val fileInputStream = this.fileVault.openFile(*file)
    
    withView(view)
      .loadObject(fileInputStream)
      .applyRequestOptions(view)
      .listener(this)
      .into(ImageViewTarget(view))
  }

  /** Set a placeholder displayed while the image is loading. */
  override fun setPlaceholder(placeholder: Drawable) {
    this.placeholderDrawable = placeholder
  }

  /** Set a drawable shown when an error occurs loading the image. */
  fun setErrorImage(errorDrawable: Drawable?) {
    this.errorDrawable = errorDrawable
  }

  /** Set corner radius in pixels for rounded corners. */
  override fun setCornerRadius(cornerRadius: Int) {
    this.cornerRadius = cornerRadius
  }

  /** Set a listener to receive load completion or failure callbacks. */
  override fun setLoadListener(loadListener: LoadListener) {
    this.loadListener = loadListener
  }

  /** Specify a default transformation to apply to the loaded image. */
  override fun setTransformation(transformation: ImageTransformation) {
    this.transformation = transformation
  }

  private fun showErrorDrawable(view: AppCompatImageView) {
    // A null errorDrawable clears the image instead.
    view.setImageDrawable(this.errorDrawable)
  }

  /** Returns the request unchanged. */
  private fun <T : Any> ImageRequestBuilder<T>.passThrough() = this

  private fun ImageRequestBuilder<Drawable>.applyRequestOptions(
    view: AppCompatImageView
  ): ImageRequestBuilder<Drawable> {
    // Order matters: the base transformation runs first, then rounding; for example CENTER_CROP
    // with radius 16 crops, then rounds the corners by 16 px.
    val transformations = buildList {
      add(transformation.toGlideTransformation())
      // A radius of zero or below adds no rounding.
      if (cornerRadius > 0) add(RoundedCorners(cornerRadius))
    }

    return this.placeholder(placeholderDrawable)
      .error(errorDrawable)
      .applyOriginalSize(view)
      .apply(RequestOptions().transform(*transformations.toTypedArray()))
  }

  private fun ImageRequestBuilder<Drawable>.applyOriginalSize(
    view: AppCompatImageView
  ): ImageRequestBuilder<Drawable> {
    // Either dimension being WRAP_CONTENT triggers the original size, for example width
    // MATCH_PARENT with height WRAP_CONTENT.
    return if (view.layoutParams.width == ViewGroup.LayoutParams.WRAP_CONTENT || view.layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
      this.overrideSize(Target.SIZE_ORIGINAL)
    } else {
      this
    }
  }

  private fun ImageTransformation.toGlideTransformation(): BitmapTransformation {
    // The when is exhaustive, so a new enum constant needs a branch here or compilation fails.
    return when (this) {
      ImageTransformation.CIRCLE_CROP -> CircleCrop()
      ImageTransformation.CENTER_CROP -> CenterCrop()
      ImageTransformation.FACE_CROP -> FaceCenterCrop()
      ImageTransformation.CENTER_INSIDE -> CenterInside()
      ImageTransformation.FIT_CENTER -> FitCenter()
    }
  }

  /**
   * Receives the drawable Glide produces and shows it on the wrapped view.
   */
  private class ImageViewTarget(view: AppCompatImageView) : CustomViewTarget<AppCompatImageView, Drawable>(view) {
    /**
     * errorDrawable here is the one registered through error() in applyRequestOptions.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
      // Show the error drawable provided for the failed load
      view.setImageDrawable(errorDrawable)
    }

    override fun onResourceCleared(placeholder: Drawable?) {
      // Reset ImageView to placeholder when the load is cleared
      view.setImageDrawable(placeholder)
    }

    override fun onResourceReady(
      resource: Drawable,
      transition: Transition<in Drawable>?
    ) {
      // Set the successfully loaded drawable
      view.setImageDrawable(resource)
    }
  }
}
