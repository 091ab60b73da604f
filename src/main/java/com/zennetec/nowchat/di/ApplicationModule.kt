/*
 * Dagger module supplying app-wide objects to the chat SDK: Android system services and resources,
 * a persisted device ID, cookie and image caches, locale and timezone, and bindings of repo
 * interfaces to their implementations. Providers marked NowChatScope yield one instance per scoped
 * component, while the rest are called again for each injection. Several providers chain together:
 * Context is bound to the Application, Resources comes from Context, Configuration comes from
 * Resources, and the orientation provider is built from Configuration.
 */
package com.zennetec.nowchat.di

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.SharedPreferences
import android.content.res.AssetManager
import android.content.res.Configuration
import android.content.res.Resources
import android.net.ConnectivityManager
import android.speech.SpeechRecognizer

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.zennetec.nowchat.AuthToken
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.helpers.RandomUUIDProvider
import com.zennetec.nowchat.repo.AuthTokenRepo
import com.zennetec.nowchat.repo.ChatRepo
import com.zennetec.nowchat.repo.ChatRepoImpl
import com.zennetec.nowchat.repo.TopicRepo
import com.zennetec.nowchat.repo.TopicRepoImpl
import com.zennetec.nowchat.ui.models.ThemeColors
import com.zennetec.nowchat.utilities.display.DisplayOrientationProvider
import com.zennetec.nowchat.utilities.display.MobileDisplayOrientationProvider
import com.squareup.picasso.Cache
import com.squareup.picasso.LruCache

import dagger.Module
import dagger.Provides

import java.net.CookieManager
import java.util.TimeZone

@Module
internal object ApplicationModule {

    @Provides
    fun getAuthToken(authTokenRepo: AuthTokenRepo): AuthToken {
        return authTokenRepo.getAuthToken()
    }

    @NowChatScope
    @Provides
    fun getCookieManager(nowChat: NowChat): CookieManager {
        // Uses the cookie manager the host app gave NowChat if there is one, and otherwise creates
        // a new empty one. Because this provider is scoped, the choice is made once per component.
        return nowChat.getCookieManager() ?: CookieManager()
    }

    @NowChatScope
    @Provides
    fun provideClientType(nowChat: NowChat): String? {
        // Reads the client type from the host callback's custom context map. It yields null when
        // there is no callback, no context, no entry, or a value that is not a String.
        return nowChat.nowChatCallback?.provideCustomContext()?.get(NowChatComponentKt.CLIENT_TYPE) as? String
    }

    @Provides
    fun provideConnetivityManager(application: Application): ConnectivityManager {
        return application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    }

    @NowChatScope
    @Provides
    fun provideContentResolver(application: Application) =
        application.contentResolver

    @Provides
    fun provideCustomThemeColors(nowChat: NowChat): ThemeColors = nowChat.customThemeColors

    @NowChatScope
    @Provides
    fun provideDeviceId(sharedPreferences: SharedPreferences, uuidProvider: RandomUUIDProvider): String? {
        val key = NowChatComponentKt.DEVICE_ID
        // On first use no ID is stored, so a short UUID is generated and saved with apply, which
        // writes asynchronously. Later calls and later launches then read back the same value.
        var deviceId: String? = sharedPreferences.getString(key, null)
        if (deviceId == null) {
            deviceId = uuidProvider.getShortUUIDString()
            sharedPreferences.edit().putString(key, deviceId).apply()
        }
        return deviceId
    }

    @Provides
    fun provideDeviceTimezone() = TimeZone.getDefault()

    @Provides
    fun provideLocalBroadcastManager(application: Application): LocalBroadcastManager {
        return LocalBroadcastManager.getInstance(application)
    }

    @Provides
    fun provideLocale() = java.util.Locale.getDefault()

    /**
     * Hard-coded to false, so every consumer of this unqualified Boolean binding sees debug turned
     * off.
     */
    @Provides
    fun provideIsDebugFlag(): Boolean {
        return false
    }

    @NowChatScope
    @Provides
    fun providePicassoCache(application: Application): Cache {
        return LruCache(application)
    }

    @Provides
    fun provideResConfiguration(resources: Resources): Configuration = resources.configuration

    @Provides
    fun provideResources(context: Context) =
        context.resources

    @NowChatScope
    @Provides
    @JvmName("provideSharedPrefs\$snowchat_android_sdk_blackberryMamRelease")
    internal fun provideSharedPrefs(application: Application) =
        application.getSharedPreferences("com.zennetec.nowchat_preferences", Context.MODE_PRIVATE)

    /**
     * Unscoped, so each injection creates a new SpeechRecognizer.
     */
    @Provides
    fun provideSpeechRecognizer(context: Context) =
        SpeechRecognizer.createSpeechRecognizer(context)

    @Provides
    fun providesAssetManager(application: Application): AssetManager =
        application.assets

    @Provides
    fun providesOrientationManager(configuration: Configuration): DisplayOrientationProvider? {
        return MobileDisplayOrientationProvider(configuration)
    }

    /**
     * Exposes the implementation under its interface type, so Dagger must be able to construct
     * ChatRepoImpl itself.
     */
    @Provides
    fun bindChatRepo(chatRepoImpl: ChatRepoImpl): ChatRepo = chatRepoImpl

    @Provides
    fun bindTopicRepo(topicRepo: TopicRepoImpl): TopicRepo = topicRepo

    @Provides
    fun provideApplicationContext(application: Application): Context = application

}
