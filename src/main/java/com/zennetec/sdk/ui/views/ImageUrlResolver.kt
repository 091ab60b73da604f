/*
 * Turns image URLs into Glide requests, rewriting attachment links to size-specific image files
 * and adding a bearer token for hosts that match the environment. Dependencies are field-injected
 * from the SDK component at construction, so the auth manager must be available before any token
 * method runs. Callers set the view size through setImageSize before resolving, which picks the
 * small, medium or large transform, and loadWithToken waits for a token before letting Glide load.
 */
package com.zennetec.sdk.ui.views

import android.net.Uri
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.auth.SsoAuthManager
import com.zennetec.sdk.auth.AuthInterceptor
import com.zennetec.sdk.rest.models.general.UrlModel
import com.zennetec.storage.FileStorage
import javax.inject.Inject
import io.reactivex.rxjava3.core.Single

/**
 * Resolves image URLs based on available space.
 */
open class ImageUrlResolver() {

    @Inject lateinit var authenticationManager: SsoAuthManager

    @Inject lateinit var fileVault: FileStorage

    /**
     * Both stay zero until setImageSize is called, and zero for both selects the large variant.
     */
    private var imageWidth: Int = 0
    private var imageHeight: Int = 0

    enum class ImageSize(val value: String) {
        SMALL("small"), MEDIUM("medium"), LARGE("large")
    }

    init {
        // If getSdkComponent returns null nothing is injected, and later use of the lateinit
        // fields throws.
        ServiceNow.getInstance().getSdkComponent()?.injectView(this)
    }

    fun setImageSize(width: Int, height: Int) {
        imageWidth = width
        imageHeight = height
    }

    fun resolveImageUrl(imageURL: String): String {
        try {
            val imageUri = Uri.parse(imageURL)

            val path = imageUri.path ?: ""
            val query = imageUri.query ?: ""

            if (path.contains("sys_attachment.do") && query.contains("sys_id=")) {
                val sysId = imageUri.getQueryParameter("sys_id")
                return if (sysId.isNullOrBlank()) imageURL else buildImageUri(imageUri, "$sysId.iix")
            }
        } catch (ex: UnsupportedOperationException) {
            // The exception is logged and the original URL is returned unchanged.
            timber.log.Timber.e(ex)
        }

        return imageURL
    }

    fun loadWithToken(image: UrlModel?, glideLoad: () -> Unit) {
        // glideLoad runs only after the token Single succeeds; on error the failure is logged and
        // no load happens.
        getAccessTokenSingle(image).subscribe(
            { glideLoad() },
            { timber.log.Timber.e(it) }
        )
    }

    private fun getToken(): String? {
        return this.authenticationManager.accessToken
    }

    private fun getAccessTokenSingle(image: UrlModel?): Single<String> {
        // Same-host images wait on validAccessToken; other hosts take the current token, or an
        // empty string, at once.
        return if (image?.isUrlHostSameAsEnvironment == true) {
            authenticationManager.validAccessToken
        } else {
            Single.just(authenticationManager.accessToken ?: "")
        }
    }

    fun getGlideUrl(imageUrl: UrlModel, useFullUrl: Boolean): GlideUrl? {
        // useFullUrl skips the attachment rewrite.
        val urlString = if (useFullUrl) imageUrl.fullUrl else resolveImageUrl(imageUrl.fullUrl)
        if (urlString.isBlank()) {
            return null
        }

        // The Authorization header is added only for hosts matching the environment; other hosts
        // get a plain URL.
        return if (imageUrl.isUrlHostSameAsEnvironment) {
            GlideUrl(urlString, buildAuthHeaders())
        } else {
            GlideUrl(urlString)
        }
    }

    fun getGlideUrlForPath(imageUrl: String): GlideUrl? {
        // Prefixes a relative path with the environment id, inserting a slash if needed, so
        // "img/a.png" becomes env + "/img/a.png"; returns null when there is no environment.
        val env = ServiceNow.getInstance().getEnvironmentId() ?: return null
        val urlStringBuilder = StringBuilder(env)
        if (!imageUrl.startsWith("/")) {
            urlStringBuilder.append("/")
        }
        urlStringBuilder.append(imageUrl)
        return GlideUrl(urlStringBuilder.toString(), buildAuthHeaders())
    }

    private fun buildImageUri(imageUri: Uri, imageFile: String): String {
        // Both limits must hold: 150x100 is small, 200x100 is medium, and 400x100 is large because
        // the width exceeds 320.
        val imageTransforms = if (imageWidth == 0 && imageHeight == 0) {
            //when the view did not inflate imageWidth/imageHeight might not have been set yet
            ImageSize.LARGE.value
        } else if (imageWidth <= 150 && imageHeight <= 100) {
            ImageSize.SMALL.value
        } else if (imageWidth <= 320 && imageHeight <= 240) {
            ImageSize.MEDIUM.value
        } else {
            ImageSize.LARGE.value
        }

        return Uri.Builder()
                .authority(imageUri.authority)
                .scheme(imageUri.scheme)
                .path(imageFile)
                .appendQueryParameter("t", imageTransforms)
                .build()
                .toString()
    }

    /**
     * The token is read when the headers are built, so a GlideUrl keeps the token it was created
     * with.
     */
    private fun buildAuthHeaders(): LazyHeaders =
        LazyHeaders.Builder()
            .addHeader(AuthInterceptor.getAuthorizationHeaderName(), AuthInterceptor.toBearerToken(getToken()))
            .build()
}
