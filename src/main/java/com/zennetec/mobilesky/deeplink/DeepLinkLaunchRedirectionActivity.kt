/*
 * Each launch parses the intent's data Uri with the injected DeepLinkParser, routes it, and then
 * finishes at once, so this activity never stays on screen. Routing depends on the parsed action.
 * Prefill actions go to EnvironmentsActivity with SSO options. Every other case depends on
 * connectivity: online, loadPreferences receives two companion callbacks, and both log the launch
 * and open SingleTabActivity, so the destination opens whether or not the preferences loaded.
 * Offline, the destination intent is handed to EnvironmentsActivity and no analytics is logged.
 */
package com.zennetec.mobilesky.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import analytics.AppseePreferencesPresenter
import app.deeplink.DeepLinkDestinations
import app.deeplink.DeepLinkParser
import com.zennetec.mobilesky.ui.SingleTabActivity
import com.zennetec.mobilesky.ui.environments.EnvironmentsActivity
import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.analytics.AnalyticsTracker2
import dagger.android.support.DaggerAppCompatActivity
import javax.inject.Inject

/**
 * Lightweight activity which intercepts incoming deep links and redirects them.
 *
 * If the deep link asks for an instance prefill (regular or SSO), redirect to [EnvironmentsActivity]
 * with the prefilled instance.
 *
 * Otherwise, when online, load the preferences and open the deep link destination in
 * [SingleTabActivity]; when offline, redirect to [EnvironmentsActivity] with the destination intent.
 */
class DeepLinkLaunchRedirectionActivity : DaggerAppCompatActivity() {
    @Inject
    lateinit var deepLinkParamsDecoder: DeepLinkParser
    @Inject
    lateinit var appseeAnalyticsTracker: javax.inject.Provider<AnalyticsTracker2>
    @Inject
    lateinit var appseePreferencesActivityPresenter: AppseePreferencesPresenter
    @Inject
    lateinit var serviceNow: ServiceNow

    private fun routeDeepLink(deepLinkUri: Uri, deepLinkParams: DeepLinkParams?) {
        // This is false when parse returned null or when the action is REDIRECT, UNIVERSAL_LINK or
        // null.
        val isInstanceRedirectionRequired = deepLinkParams?.action == DeepLinkParams.ActionType.PREFILL_INSTANCE ||
                deepLinkParams?.action == DeepLinkParams.ActionType.SSO_PREFILL

        if (isInstanceRedirectionRequired) {
            // The !! cannot throw, because a null deepLinkParams makes both safe-call comparisons
            // above false.
            startInstancePrefill(params = deepLinkParams!!)
        } else {
            redirectToEnvironments(deepLinkUri)
        }
    }

    private fun redirectToEnvironments(deepLinkUri: Uri) {
        if (serviceNow.isOnline()) {
            // Both callbacks pass the same Uri to the companion handlers. The success Boolean and
            // the failure Throwable do not change what those handlers do.
            appseePreferencesActivityPresenter.loadPreferences(this, { onDeepLinkResolved(this, deepLinkUri, it) }, { onDeepLinkFailed(this, deepLinkUri, it) })
        } else {
            // Offline, the destination is not started directly. It is passed as a one-element list
            // for EnvironmentsActivity to start.
            EnvironmentsActivity.startWithLogoutAndIntents(this, null, buildRedirectIntents(deepLinkUri), false)
        }
    }

    private fun trackDeepLinkLaunch(deepLinkUri: Uri) {
        // If the provider yields null, no analytics session is started and no event is logged.
        val tracker = appseeAnalyticsTracker.get() ?: return
        tracker.startAppsee()
        // include the deep link path as event parameter
        val params: MutableMap<String, String> = HashMap()
        // A Uri with no path logs an empty string rather than null.
        params[AnalyticsTracker2.EventKey.DEEP_LINK.key] = deepLinkUri.path.orEmpty()
        tracker.logEvent(AnalyticsTracker2.EventName.APP_LAUNCH_EXTERNAL.eventName, params)
    }

    private fun buildRedirectIntents(deepLinkUri: Uri): MutableList<Intent> {
        val redirectIntents = mutableListOf<Intent>()
        redirectIntents.add(buildStartIntent(deepLinkUri))
        return redirectIntents
    }

    private fun buildStartIntent(deepLinkUri: Uri): Intent =
        SingleTabActivity.createIntent(this, DeepLinkDestinations.fromUri(deepLinkUri))

    private fun launchMainActivity(deepLinkUri: Uri) {
        val startIntent = buildStartIntent(deepLinkUri)
        // With CLEAR_TOP, if SingleTabActivity is already in the task, the activities above it are
        // removed instead of stacking another copy on top.
        startIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(startIntent)
    }

    private fun startInstancePrefill(params: DeepLinkParams) {
        EnvironmentsActivity.startWithSsoOptions(this,params.forceLocalLogin,params.forceSsoId,params.instanceName,params.instanceUrl)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dataUri = this.intent.data
        // Without a data Uri there is nothing to parse or route, so the activity closes
        // immediately.
        if (dataUri == null) {
            finish()
            return
        }
        val deepLinkParams = deepLinkParamsDecoder.parse(dataUri)
        routeDeepLink(dataUri, deepLinkParams)
        // finish() runs right after routing, including when loadPreferences has not yet invoked a
        // callback. Those callbacks use the activity only to start the next activity and to log
        // analytics.
        finish()
    }

    companion object {
        /**
         * On success the launch is logged first and then the destination opens. environmentFound
         * does not affect either step.
         */
        private fun onDeepLinkResolved(activity: DeepLinkLaunchRedirectionActivity, deepLinkUri: Uri, environmentFound: Boolean) {
            // Logs the deep link launch event
            activity.trackDeepLinkLaunch(deepLinkUri)
            activity.launchMainActivity(deepLinkUri)
        }

        private fun onDeepLinkFailed(activity: DeepLinkLaunchRedirectionActivity, deepLinkUri: Uri, e1: Throwable) {
            // Logs the deep link launch event even when loading the preferences failed
            activity.trackDeepLinkLaunch(deepLinkUri)
            activity.launchMainActivity(deepLinkUri)
        }
    }
}
