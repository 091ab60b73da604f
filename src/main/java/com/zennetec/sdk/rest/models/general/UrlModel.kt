package com.zennetec.sdk.rest.models.general

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import android.webkit.URLUtil
import app.rest.MobileAppDeepLinkUtil
import app.support.LogDispatcher
import app.support.ParameterCustomMapViewModel
import com.zennetec.sdk.ServiceNow
import com.google.gson.annotations.SerializedName
import java.net.URI
import java.net.URISyntaxException
import logging.Logger

/**
 * Parcelable wrapper around a redirect URL returned by the server.
 */
open class UrlModel @JvmOverloads constructor(
    @SerializedName("RedirectURL")
    val redirectURL: String? = null
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(redirectURL)
    }

    override fun hashCode(): Int {
        return redirectURL?.hashCode() ?: 0
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other == null) {
            return false
        }
        if (javaClass != other.javaClass) {
            return false
        }
        other as UrlModel
        if (redirectURL == null) {
            if (other.redirectURL != null) {
                return false
            }
        } else if (redirectURL != other.redirectURL) {
            return false
        }
        return true
    }

    val fullUrl: String
        get() {
            if (redirectURL == null || redirectURL.isBlank()) return ""
            var urlString: String = redirectURL
            urlString = getProcessedUrl(urlString)
            try {
                val uri = URI(urlString)

                // check if already a valid full url.
                if (urlString.startsWith(environmentUrl.toString(), true)) return urlString
                if (MobileAppDeepLinkUtil.isDirectUrl(urlString)) return urlString
                if (Uri.parse(urlString).isRelative || !uri.isAbsolute) {
                    // we need to get the full url.
                    var environmentUrl = environmentUrl
                    environmentUrl = if (!redirectURL.startsWith("/")) environmentUrl + "/" else environmentUrl
                    urlString = environmentUrl + urlString
                }
            } catch (e: Exception) {
                LogDispatcher.logError(e, "Invalid form for redirectURL: $redirectURL")
            }
            return urlString
        }

    // base url of the current environment
    internal open val environmentUrl: String?
        get() = ServiceNow.getInstance().environmentId

    /**
     * @return true if the redirect url is null or blank
     */
    val isEmpty: Boolean
        get() = redirectURL == null || redirectURL.isBlank()

    val uri: Uri
        get() = Uri.parse(fullUrl)

    val fullVideoUrl: String
        get() {
            val fullPath = fullUrl
            val wistiaVideoUrlProcessor = ParameterCustomMapViewModel
            return if (wistiaVideoUrlProcessor.isVideoUrl(fullPath) || wistiaVideoUrlProcessor.isEmbeddedVideoUrl(fullPath)) {
                wistiaVideoUrlProcessor.buildVideoUrl(fullPath)
            } else {
                // return the original url otherwise
                fullPath
            }
        }

    /**
     * Processes the url string to make sure the URL is valid.
     */
    private fun getProcessedUrl(urlStr: String): String {
        // Only strings that java.net.URI rejects are encoded. The kept characters are the URL
        // delimiters, so the URL structure survives and only the illegal characters are escaped.
        var urlString: String = urlStr
        try {
            URI(urlString)
        } catch (e: URISyntaxException) {
            //allow - _ . ~ ! * ' ( ) ; : @ & = + $ , / ? % [ ]
            urlString = Uri.encode(urlString, "-_.~!*'();:@&=+$,/?%[]");
            Logger.log("processed URL = %s", urlString)
        }
        return urlString
    }

    /**
     * Compare the hostname of the redirect URL to environment
     * hostname. A relative URL counts as the same host.
     * This does not check if the host is available or reachable.
     *
     * @return true if environment and host are the same
     */
    val isUrlHostSameAsEnvironment: Boolean
        get() {
            val envUrl = environmentUrl
            val fullUrl = fullUrl
            // An empty or missing environment or URL is never treated as the same host.
            if (envUrl == null || envUrl.length == 0 || fullUrl.length == 0) return false
            val envUri = Uri.parse(envUrl)
            if (!envUri.isHierarchical) return false
            val urlUri = Uri.parse(fullUrl)
            if (!urlUri.isHierarchical) return false
            // A URL that is still relative after fullUrl counts as the same host. The host
            // comparison is case-sensitive.
            return if (urlUri.isRelative) {
                true
            } else envUri.host.equals(urlUri.host, ignoreCase = false)
        }

    val isValidUrl: Boolean
        get() = URLUtil.isValidUrl(fullUrl)

    /**
     * Get whether the url is on the assets.
     *
     * @return true if the full url points into the app's assets
     */
    val isAssetsUri: Boolean
        get() = fullUrl.startsWith(ASSETS_PROTOCOL)

    public companion object {
        // assets protocol
        private const val ASSETS_PROTOCOL = "file:///android_asset"
        // Only redirectURL is parcelled, so a subclass comes back as a plain UrlModel.
        @JvmField
        val CREATOR: Parcelable.Creator<UrlModel> = object : Parcelable.Creator<UrlModel> {
            override fun createFromParcel(source: Parcel): UrlModel {
                return UrlModel(
                    source.readString()
                )
            }

            override fun newArray(size: Int): Array<UrlModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
