package com.zennetec.mobilesky.utils

import android.content.Context
import app.rest.MobileAppDeepLinkUtil
import ke.AppDeepLink

/**
 * Routes external deep-links and URL schemes to the target application, or shows an alert when
 * the target is not allowed or not installed.
 */
class DeepLinkRouter(
    private val mobileAppDeepLinkUtil: MobileAppDeepLinkUtil,
    private val linkManagerAlertHandler: DialogPresenter,
    private val intentFactory: IntentFactory
) {

    /**
     * Initiates a phone dialler for the provided telephone number. The routine expects a number
     * prefixed with the `tel:` scheme and does nothing when no intent can be created for it.
     */
    fun dialPhoneNumber(
        context: Context,
        numberWithTelScheme: String
    ) {
        val intent = intentFactory.createTelIntent(numberWithTelScheme) ?: return
        context.startActivity(intent)
    }

    /**
     * Attempts to open a third party application based on the supplied url. Returns `false` when
     * the url does not target another application, so the caller can handle it.
     *
     * When the target is not allowed an alert is shown instead.
     */
    fun openUrl(
        context: Context,
        url: String
    ): Boolean {
        val deepLink = AppDeepLink.fromUrl(url)

        // A recognised app deep link is always reported as handled, whether it was opened or
        // blocked with an alert.
        if (deepLink != null) {
            if (mobileAppDeepLinkUtil.isAllowed(deepLink.scheme)) {
                mobileAppDeepLinkUtil.openDeepLink(context, deepLink, url)
            } else {
                linkManagerAlertHandler.showBlacklistedDeeplinkAlert(context, deepLink.name)
            }

            return true
        }

        // Second chance for URLs that are not app deep links; a non-null target means the URL is
        // claimed here.
        val phoneNumber = mobileAppDeepLinkUtil.resolveTarget(url)

        if (phoneNumber != null) {

            if (!mobileAppDeepLinkUtil.isAllowed(phoneNumber)) {

                // Blocked targets get an alert with no app name, unlike the deep-link branch,
                // which passes one.
                linkManagerAlertHandler.showBlacklistedDeeplinkAlert(context, null)

            } else if (!mobileAppDeepLinkUtil.launchApp(context, url)) {

                // launchApp returning false is taken to mean no installed app can open the URL.
                linkManagerAlertHandler.showNotInstalledDeeplinkAlert(context)

            }

            return true
        }

        // False lets the caller fall back to its own handling, such as validation and mobile
        // deep-link parsing.
        return false
    }
}
