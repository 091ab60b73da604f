/*
 * Bridges the host app's services to the NowChat chat component. Construction registers the object
 * with serviceNow and builds one NowChat instance from the application context, the environment's
 * base URL and an inner callback. After that, the public properties and methods forward to that
 * instance through null-safe calls. The callback answers NowChat's requests for the token,
 * collection flags, headers, sockets and progress view by asking the injected services. It also
 * relays network, visibility, tracing and analytics events outward, and an invalid-auth signal
 * triggers a reauthorization whose failure logs NowChat out.
 */
package com.zennetec.sdk

import android.app.Application
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.api.TransactionSourceHelper
import app.main.EventListener
import app.main.DataRenderer
import app.main.NoOpCallbacks
import app.main.NowChatVisibility
import app.main.R
import app.params.TraceAttributeKey
import com.zennetec.nowchat.AuthToken
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatCallback
import com.zennetec.nowchat.NowChatExitCode
import com.zennetec.nowchat.NowChatLogging
import com.zennetec.nowchat.NowChatThemeColors
import com.zennetec.nowchat.UnreadMessageCountPoller
import com.zennetec.nowchat.network.StartSessionRequest
import com.zennetec.sdk.analytics.AnalyticsTracker2
import com.zennetec.sdk.auth.SsoAuthManager
import okhttp3.ConnectionSpec
import javax.inject.Provider
import java.net.CookieManager
import java.util.Timer
import javax.net.SocketFactory
import logging.Logger

class NowChatSdk(
    private val environment: ConnectivityMonitor,
    context: Context,
    private val authenticationManager: SsoAuthManager,
    private val serviceNow: ServiceNow,
    private val appseeAnalyticsTracker: Provider<com.zennetec.sdk.analytics.AnalyticsTracker2>,
    private val transactionSourceHelper: app.api.TransactionSourceHelper,
    private val firebaseTracker: app.main.EventListener,
    private val cookieManager: CookieManager,
    private val nowChatForegroundNotifier: NowChatVisibility
): NoOpCallbacks {

    /**
     * Assigned in init by initNowChat; because it is nullable, every forwarding call uses ?.
     */
    private var nowChat: NowChat? = null

    /**
     * The initializer sets the field directly to null, so the builder receives null. Later
     * assignments are stored and also pushed to the live NowChat through setCustomThemeColors.
     */
    var themeColors: NowChatThemeColors? = null
    set(value) {
        field = value
        nowChat?.setCustomThemeColors(value)
    }

    /**
     * This getter and the next query NowChat on every read instead of caching.
     */
    val startSessionRequest: StartSessionRequest?
        get() = nowChat?.getStartSessionRequest()

    val unreadMessageCountPoller: UnreadMessageCountPoller?
        get() = nowChat?.getUnreadMessageCountPoller()

    /**
     * Receives network connect and disconnect events from the callback; while it is null, those
     * events are dropped.
     */
    var networkListener: DataRenderer? = null

    /**
     * Resolved at construction and handed to serviceNow.setEnvironmentId when a token refresh
     * fails.
     */
    private val loggedOutInactivityText = context.getString(R.string.logged_out_inactivity)

    /**
     * Declared above init so it already exists when initNowChat passes it to the builder; if it
     * were declared below init, the builder would receive null.
     */
    private val callback = NowChatCallbackImpl()

    init {
        // Registers this object, whose NoOpCallbacks overrides follow, with serviceNow before
        // NowChat is built.
        serviceNow.addListener(this)
        initNowChat(context)
    }

    private fun initNowChat(context: Context) {
        val applicationContext = context.applicationContext
        // The cast requires the application context to be an Application and throws
        // ClassCastException otherwise. Server branding is disabled, and logging goes through
        // LogcatNowChatLogging.
        nowChat = NowChat.builder(
            applicationContext as Application,
            environment.getBaseUrl(),
            callback
        )
            .withDisableServerBranding(true)
            .withCookieManager(cookieManager)
            .withThemeColors(themeColors)
            .withLogger(LogcatNowChatLogging())
            .build()
    }

    override fun saveCredentials(
        virtualAgentEndPoint: String?,
        isBasic: Boolean,
        email: String?,
        password: String?,
        clientId: String?
    ) {
        // Every credential save ends the current NowChat session.
        nowChat?.logout()
    }

    fun setStartSessionInformation(startSessionInformationString: String) {
        nowChat?.setStartSessionInformation(startSessionInformationString)
    }

    override fun onResult(isSuccess: Boolean) {
        // Purposely just do nothing.
    }

    override fun reload() {
        // Purposely just do nothing.
    }

    override fun refresh() {
        // Purposely just do nothing.
    }

    /**
     * Declared inner so the callbacks can reach nowChat and the enclosing object's injected
     * services.
     */
    inner class NowChatCallbackImpl: NowChatCallback {

        private fun onTokenUpdated(token: String) {
            nowChat?.onTokenUpdated()
        }

        private fun onTokenRefreshFailed(throwable: Throwable) {
            Logger.error("NowChat unable to refresh token - logging out")
            // After logging NowChat out, serviceNow receives the logged-out inactivity text.
            nowChat?.logout()
            serviceNow.setEnvironmentId(loggedOutInactivityText)
        }

        override fun authBecameInvalid() {
            Logger.error("authBecameInvalid")

            // Requests new authorization: success notifies NowChat of the updated token, and
            // failure takes the logout path.
            environment.getAuthManager().authorizeObservable().subscribe(
                { onTokenUpdated(it) },
                { onTokenRefreshFailed(it) }
            )
        }

        override val token: AuthToken
            get() {
                // Read again from the SSO manager on every access.
                val token = authenticationManager.accessToken
                // An empty value when there is no access token.
                return AuthToken(AuthToken.Type.ACCESS, token.orEmpty())
            }

        override val isApiVersionRomeOrLater: Boolean
            get() {
                return serviceNow.isServiceAvailable()
            }

        override fun isFileCollectionBlocked(): Boolean {
            return serviceNow.isFileCollectionAllowed()
        }

        override fun isGalleryCollectionBlocked(): Boolean {
            return serviceNow.isGalleryCollectionAllowed()
        }

        override fun isLocationCollectionBlocked(): Boolean {
            return serviceNow.isLocationCollectionAllowed()
        }

        override fun isPhotoCollectionBlocked(): Boolean {
            return serviceNow.isCameraCollectionAllowed()
        }

        override fun loadUri(uri: Uri, context: Context) {
            serviceNow.canHandle(uri, context)
        }

        override fun onExit(exitCode: NowChatExitCode) {
            // Purposely just do nothing.
        }

        override fun onNetworkConnected(timer: Timer) {
            // Forwarded only while a networkListener is set.
            networkListener?.onNetworkConnected(timer)
        }

        override fun onNetworkDisconnected(timer: Timer, activity: AppCompatActivity) {
            networkListener?.onNetworkDisconnected(timer, activity)
        }

        override fun onVisible() {
            nowChatForegroundNotifier.notifyVisible()
        }

        override fun provideConnectionSpec(): List<ConnectionSpec> = serviceNow.connectionSpecs

        override fun provideCustomContext(): Map<String, Any> = environment.getCustomContext()

        /**
         * A one-entry header map whose name and value both come from transactionSourceHelper.
         */
        override fun provideCustomHttpHeaders() = mapOf(
            transactionSourceHelper.transactionSourceHeaderName to transactionSourceHelper.transactionSourceHeaderValue
        )

        /**
         * Null when serviceNow has no progress view provider.
         */
        override fun provideProgressView(context: Context): View? = serviceNow.getProgressViewProvider()?.provideProgressView(context)

        override fun provideSocketFactory(): SocketFactory = serviceNow.getSocketFactory()

        override fun startFirebaseTracing(name: String, attributes: Map<String, String>) {
            // Each attribute key is converted with TraceAttributeKey.valueOf before the attributes
            // are dispatched under the trace name.
            firebaseTracker.dispatch(name, attributes.mapKeys { (key, _) -> TraceAttributeKey.valueOf(key) })
        }

        override fun stopFirebaseTracing(name: String) {
            // Ends a trace by notifying the tracker with the same name that started it.
            firebaseTracker.notify(name)
        }

        override fun trackAnalyticsEvent(event: String) {
            // The provider is resolved for each event, and a null tracker skips the event.
            appseeAnalyticsTracker.get()?.trackEvent(event)
        }
    }

    /**
     * Routes each NowChat log level to the matching Logger call, passing every message through
     * prependDefaultTag.
     */
    class LogcatNowChatLogging : NowChatLogging {
        override fun debug(message: String) = Logger.debug(prependDefaultTag(message))
        override fun error(message: String, throwable: Throwable?) {
            Logger.error(prependDefaultTag(message))
            // When a throwable is given, it is logged separately after the message.
            throwable?.let { Logger.exception(it) }
        }

        override fun fatal(message: String) = Logger.fatal(prependDefaultTag(message))
        override fun info(message: String) = Logger.info(prependDefaultTag(message))
        override fun verbose(message: String) = Logger.verbose(prependDefaultTag(message))
        override fun warn(message: String) = Logger.warn(prependDefaultTag(message))
    }

}
