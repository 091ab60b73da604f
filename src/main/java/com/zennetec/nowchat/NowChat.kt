package com.zennetec.nowchat

import android.app.Application
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.ProcessLifecycleOwner
import com.squareup.moshi.Moshi
import com.zennetec.nowchat.di.DaggerNowChatComponent
import com.zennetec.nowchat.di.NowChatComponent
import com.zennetec.nowchat.helpers.NetworkChangeHandler
import com.zennetec.nowchat.network.AuthManager
import com.zennetec.nowchat.network.ChatService
import com.zennetec.nowchat.network.MessageSyncMonitor
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.StartSessionRequest
import com.zennetec.nowchat.repo.ChatDatabase
import com.zennetec.nowchat.ui.models.ThemeColors
import com.zennetec.nowchat.utilities.RxUtils
import dagger.Lazy
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.net.CookieManager
import javax.inject.Inject

/**
 * Entry point of the chat module. The host builds one instance with [builder]; it becomes the
 * process-wide [nowChat] that the chat screens and the lifecycle observer use.
 */
class NowChat private constructor(
    val application: Application,
    val instanceUrl: String,
    val nowChatCallback: NowChatCallback,
    private val disableServerBranding: Boolean,
    private val cookieManager: CookieManager?,
    themeColors: ThemeColors?,
    val logger: NowChatLogging
) {
    @Inject
    lateinit var androidInjector: DispatchingAndroidInjector<Any>

    @Inject
    internal lateinit var chatService: Lazy<ChatService>

    @Inject
    lateinit var authManager: Lazy<AuthManager>

    @Inject
    lateinit var networkChangeHandler: Lazy<NetworkChangeHandler>

    @Inject
    lateinit var chatDatabase: ChatDatabase

    @Inject
    lateinit var moshi: Moshi

    @Inject
    internal lateinit var messageSyncMonitor: MessageSyncMonitor

    @Inject
    lateinit var unreadMessageCountPoller: UnreadMessageCountPoller
        @JvmName("unreadMessageCountPoller") get

    private lateinit var component: NowChatComponent
    private val lifecycleObserver = NowChatLifecycleObserver()
    private var themeColors: ThemeColors = themeColors ?: NowChatThemeColors()

    /**
     * The host's colors, or the empty set when it gave none, so the branding settings apply.
     */
    val customThemeColors: ThemeColors
        get() = themeColors

    /**
     * Retrofit needs a base URL that ends with a slash.
     */
    private val baseUrl: String
        get() = if (instanceUrl.endsWith("/")) instanceUrl else "$instanceUrl/"

    private fun initialize() {
        component = DaggerNowChatComponent.builder()
            .application(application)
            .disableServerBranding(disableServerBranding)
            .baseUrl(baseUrl)
            .logger(logger)
            .nowChat(this)
            .build()
        component.inject(this)
        // Lifecycle observers must be added on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver)
        } else {
            Handler(Looper.getMainLooper()).post { ProcessLifecycleOwner.get().lifecycle.addObserver(lifecycleObserver) }
        }
    }

    fun getCookieManager(): CookieManager? = cookieManager

    fun getUnreadMessageCountPoller(): UnreadMessageCountPoller = unreadMessageCountPoller

    fun setCustomThemeColors(themeColors: ThemeColors?) {
        this.themeColors = themeColors ?: NowChatThemeColors()
    }

    fun getStartSessionRequest(): StartSessionRequest = chatService.get().startSessionRequest

    /**
     * Takes the session the host started itself (the JSON body of the start session response), so
     * the chat resumes it instead of starting another one.
     */
    fun setStartSessionInformation(startSessionInformationString: String) {
        val startSessionInformation = moshi.adapter(StartSessionInformation::class.java)
            .fromJson(startSessionInformationString)
        chatService.get().startSessionInformation = startSessionInformation
    }

    /**
     * Hands the host's token to the auth manager, starts or resumes the session and connects to
     * AMB. Branding settings are fetched unless [skipRetrieveEssentialData]; missed messages are
     * synced unless [skipMessageSync].
     */
    fun establishUserSession(skipMessageSync: Boolean = false, skipRetrieveEssentialData: Boolean = false): Completable {
        val service = chatService.get()
        return authManager.get().processUserToken(nowChatCallback.token)
            .andThen(service.establishUserSession())
            .andThen(if (skipRetrieveEssentialData) Completable.complete() else service.getBrandingSettings())
            .andThen(service.connectToAmb())
            .andThen(if (skipMessageSync) Completable.complete() else service.syncMessages())
    }

    /**
     * Called by the host after it refreshed the token that authBecameInvalid asked for.
     */
    fun onTokenUpdated() {
        authManager.get().processUserToken(nowChatCallback.token)
            .subscribeOn(Schedulers.io())
            .subscribe(
                { NowChatLog.d("NowChat: token updated") },
                { RxUtils.handleError(it) }
            )
    }

    /**
     * Ends the user's chat: clears the token, leaves AMB and removes the stored session and
     * conversation.
     */
    fun logout() {
        authManager.get().logout()
        val service = chatService.get()
        service.disconnectFromAMB()
            .andThen(Completable.fromAction {
                service.startSessionInformation = null
                chatDatabase.deleteAllTables()
            })
            .subscribeOn(Schedulers.io())
            .subscribe(
                { NowChatLog.d("NowChat: logged out") },
                { RxUtils.handleError(it) }
            )
    }

    class Builder internal constructor(
        private val application: Application,
        private val instanceUrl: String,
        private val nowChatCallback: NowChatCallback
    ) {
        private var disableServerBranding = false
        private var cookieManager: CookieManager? = null
        private var themeColors: ThemeColors? = null
        private var logger: NowChatLogging = DefaultLogging()

        fun withDisableServerBranding(disableServerBranding: Boolean) = apply { this.disableServerBranding = disableServerBranding }

        fun withCookieManager(cookieManager: CookieManager?) = apply { this.cookieManager = cookieManager }

        fun withThemeColors(themeColors: ThemeColors?) = apply { this.themeColors = themeColors }

        fun withLogger(logger: NowChatLogging) = apply { this.logger = logger }

        fun build(): NowChat {
            val nowChat = NowChat(
                application,
                instanceUrl,
                nowChatCallback,
                disableServerBranding,
                cookieManager,
                themeColors,
                logger
            )
            // Set before injection, so logging and providers reached while building see it.
            Companion.nowChat = nowChat
            nowChat.initialize()
            return nowChat
        }
    }

    companion object {
        @JvmStatic
        var nowChat: NowChat? = null
            private set

        @JvmStatic
        fun isInitialized(): Boolean = nowChat != null

        @JvmStatic
        fun getInjector(): AndroidInjector<Any>? = nowChat?.androidInjector

        @JvmStatic
        fun builder(application: Application, instanceUrl: String, nowChatCallback: NowChatCallback): Builder =
            Builder(application, instanceUrl, nowChatCallback)
    }
}
