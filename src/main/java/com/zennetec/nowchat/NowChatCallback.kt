package com.zennetec.nowchat

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import java.util.Timer
import javax.net.SocketFactory
import okhttp3.ConnectionSpec

/**
 * This interface allows host applications to provide & manage authentication & the lifecycle of Now Chat.
 */
@SuppressLint("WebViewApiAvailability")
public interface NowChatCallback {

    /**
     * Call this when authentication has become invalid
     */
    public fun authBecameInvalid()

    /**
     * Requests that the host load the given uri.
     */
    public fun loadUri(uri: Uri, context: Context)

    /** Requests that the host application hide Now Chat. */
    public fun onExit(exitCode: NowChatExitCode)

    /**
     * Provide the custom snow context (ex. this app provides x,y,z)
     */
    public fun provideCustomContext(): Map<String, Any>

    /**
     * Provide any custom headers to use in building the core chat API request
     */
    public fun provideCustomHttpHeaders(): Map<String, String?> = mapOf()

    /**
     * Provide the mobile app version
     */
    public fun provideMobileAppVersion(): String? = null

    /**
     * Provides the socket factory to use for the web socket
     */
    public fun provideSocketFactory(): SocketFactory

    /**
     * Provides a connection spec that will be used to configure the web socket
     * Return null to use default.
     */
    public fun provideConnectionSpec(): List<ConnectionSpec>? = null

    /**
     * Provide the token to authenticate the user
     */
    public val token: AuthToken

    /**
     * Provides the view to show while Now Chat initializes, the view will
     * be added a child to a full screen FrameLayout while Now Chat is visible
     */
    public fun provideProgressView(forContext: Context): View?

    /**
     * Asks if photos can be collected to send with message per user settings in host.
     */
    @Deprecated(message = "Use isGalleryCollectionBlocked and isFileCollectionBlocked instead", replaceWith = ReplaceWith("isGalleryCollectionBlocked and isFileCollectionBlocked"))
    public fun isPhotoCollectionBlocked(): Boolean

    /**
     * Asks if gallery can be collected to send with message per user settings in host.
     */
    public fun isGalleryCollectionBlocked(): Boolean

    /**
     * Asks if file can be collected to send with message per user settings in host.
     */
    public fun isFileCollectionBlocked(): Boolean

    /**
     * Asks if location can be collected to send with message per user settings in host.
     */
    public fun isLocationCollectionBlocked(): Boolean

    /**
     * Start a firebase tracing call
     */
    public fun startFirebaseTracing(
        eventName: String,
        attributes: Map<String, String>
    )

    /**
     * Stop a firebase tracing call
     */
    public fun stopFirebaseTracing(
        eventName: String
    )

    /**
     * Is the Rome API available
     */
    public val isApiVersionRomeOrLater: Boolean

    /**
     * Notify the host that it is visible.
     */
    public fun onVisible() {
        // No-op
    }

    /**
     * Notify the host that the network is connected.
     */
    @Deprecated(message = "This is for known false positives, it will be removed when a better solution is in place")
    public fun onNetworkConnected(timer: Timer)

    /**
     * Notify the host that there is no network visibility
     */
    @Deprecated(message = "This is for known false positives, it will be removed when a better solution is in place")
    public fun onNetworkDisconnected(timer: Timer, activity: AppCompatActivity)

    /**
     * Has no default body, so every host must implement it.
     */
    public fun trackAnalyticsEvent(eventName: String)
}
