package com.zennetec.mobilesky.utils

import android.content.Context
import android.net.Uri
import com.zennetec.mobilesky.deeplink.MobileDeepLinkActivity
import com.zennetec.requestor.mam.blackberry.R
import com.zennetec.sdk.rest.models.general.UrlModel
import app.deeplink.LocaleHelper
import app.deeplink.MobileDeepLink
import java.util.NoSuchElementException
import app.blackberry.CustomTabsIntentBuilder
import app.blackberry.CustomTabsLauncher
import app.support.HostUrlUtils
import io.reactivex.rxjava3.core.Single

/**
 * ManagedLinkHandler handles URLs opened from the app: links to other applications,
 * MobileDeepLinks and the fallback to the external browser.
 */
class ManagedLinkHandler(
    private val externalBrowserManager: CustomTabsLauncher,
    private val deepLinkAppHandler: DeepLinkRouter,
    private val customTabsOptions: CustomTabsIntentBuilder,
    private val linkManagerAlertHandler: DialogPresenter,
    private val mobileDeepLinkParser: LocaleHelper,
    private val urlUtils: HostUrlUtils,
    private val intentFactory: IntentFactory
) {
    /**
     * Function dispatching a phone link to the appropriate app.
     */
    fun dialPhoneNumber(context: Context, numberWithTelScheme: String) =
        deepLinkAppHandler.dialPhoneNumber(context, numberWithTelScheme)

    /**
     * Handles URI opening, automatically parsing for MobileDeepLinks.
     *
     * @param context The Context to launch from
     * @param uri The URI to handle
     * @return Single<LinkHandlingResult> The result of URI handling
     */
    fun handleUri(context: Context, uri: Uri): Single<LinkHandlingResult> {
        return handleUrlModel(context, UrlModel(uri.toString()))
    }

    /**
     * Handles URL opening, automatically parsing for MobileDeepLinks. The handling starts
     * when the returned Single is subscribed.
     *
     * @param context The Context to launch from
     * @param urlModel The URL model to handle
     * @return Single<LinkHandlingResult> The result of URL handling
     */
    fun handleUrlModel(
        context: Context,
        urlModel: UrlModel
    ): Single<LinkHandlingResult> =
        Single.defer { deferHandleUrl(urlModel, this, context) }

    /**
     * Handles URL opening with a string URL, automatically parsing for MobileDeepLinks.
     *
     * @param context The Context to launch from
     * @param url The URL string to handle
     * @return Single<LinkHandlingResult> The result of URL handling
     */
    fun handleUrl(context: Context, url: String): Single<LinkHandlingResult> {
        return handleUrlModel(context, UrlModel(url))
    }

    private fun handleMobileDeepLinkError(
        e: Throwable,
        urlModel: UrlModel,
        context: Context,
        url: String
    ): Single<LinkHandlingResult> {
        return when (e) {
            is NoSuchElementException -> {
                // NoSuchElementException means the link did not parse as a mobile deep link; links
                // on the app's own environment host are left for the caller to open in-app.
                if (urlModel.isUrlHostSameAsEnvironment) {
                    Single.just(LinkHandlingResult(isHandled = false))
                } else {
                    // Other hosts go to the external browser, using err_open_url as the failure
                    // message, and count as handled.
                    externalBrowserManager.launchWithOptions(context, customTabsOptions, url, R.string.err_open_url)
                    Single.just(LinkHandlingResult(isHandled = true))
                }
            }
            else -> {
                // Any other failure is passed on to the subscriber unchanged.
                Single.error(e)
            }
        }
    }

    /**
     * Determines whether a URL should be opened in-app: it must pass the URL check and
     * must not be a mobile deep link.
     */
    fun shouldOpenInApp(url: String): Boolean {
        // A mobile deep link is excluded even when the URL check passes, so it goes through
        // deep-link routing instead.
        return urlUtils.isSameHostAsEnvironment(url) &&
                !mobileDeepLinkParser.isMobileDeepLink(Uri.parse(url))
    }

    /**
     * Handles mobile deep links, determining whether to launch the app or leave the link unhandled.
     *
     * @param mobileDeepLink The parsed MobileDeepLink
     * @param context The Context to use for starting the activity
     * @param originalUrl The original URL string
     * @return LinkHandlingResult indicating the handling outcome
     */
    private fun handleMobileDeepLinkSuccess(
        mobileDeepLink: MobileDeepLink,
        context: Context,
        originalUrl: String
    ): LinkHandlingResult {
        return when {
            // Firebase link without a custom scheme match: open it through an intent
            mobileDeepLink.isFirebaseLink && !mobileDeepLink.isCustomSchemeMatch -> {
                val intent = intentFactory.createUrlIntent(originalUrl)
                context.startActivity(intent)
                LinkHandlingResult(isHandled = true)
            }

            // Neither Firebase nor a scheme match: the dedicated activity takes the link.
            !mobileDeepLink.isFirebaseLink && !mobileDeepLink.isCustomSchemeMatch -> {
                MobileDeepLinkActivity.start(
                    context,
                    Uri.parse(originalUrl)
                )
                LinkHandlingResult(isHandled = true)
            }
            else -> {
                // A custom scheme match is returned unhandled with the parsed link, so the caller
                // decides what to launch.
                LinkHandlingResult(isHandled = false, mobileDeepLink = mobileDeepLink)
            }
        }
    }

    /**
     * Result of URL handling operation.
     */
    data class LinkHandlingResult(
        val isHandled: Boolean,
        val mobileDeepLink: MobileDeepLink? = null,
        val isMobileDeepLink: Boolean = mobileDeepLink != null
    )

    companion object {
        /**
         * Defers the handling of a URL.
         *
         * @param urlModel The URL model to handle
         * @param linkHandler The ManagedLinkHandler instance to handle the URL
         * @param context The Context to use for starting the activity
         * @return Single<LinkHandlingResult> The result of URL handling
         */
        private fun deferHandleUrl(
            urlModel: UrlModel,
            linkHandler: ManagedLinkHandler,
            context: Context
        ): Single<LinkHandlingResult> {
            val url = urlModel.fullUrl
            // Order matters: app deep links and routed targets are tried before URL validation, so
            // they work even for URLs that fail isValidUrl.
            if (linkHandler.deepLinkAppHandler.openUrl(context, url)) {
                return Single.just(LinkHandlingResult(isHandled = true))
            }

            if (!urlModel.isValidUrl) {
                // An invalid URL shows an alert and still counts as handled, so callers do not try
                // to open it again.
                linkHandler.linkManagerAlertHandler.showInvalidUrlAlert(context)
                return Single.just(LinkHandlingResult(isHandled = true))
            }

            return linkHandler.mobileDeepLinkParser.parseMobileLink(urlModel.uri)
                .map { mobileDeepLink -> linkHandler.handleMobileDeepLinkSuccess(mobileDeepLink, context, url) }
                .toSingle()
                .onErrorResumeNext { error -> linkHandler.handleMobileDeepLinkError(error, urlModel, context, url) }
        }
    }
}
