/*
 * Configures networking: one shared Moshi builder with custom adapters, a Retrofit instance over a
 * given OkHttpClient that yields the PlatformService, and a Picasso that downloads images through
 * that same client. The OkHttpClient and Bayeux client come from their provider objects. The
 * socket factory, connection specs and channel id are read through Providers only when requested.
 */
package com.zennetec.nowchat.di

import com.squareup.moshi.adapters.EnumJsonAdapter
import android.content.Context
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatScope
import com.zennetec.nowchat.amb.BayeuxClientProvider
import com.zennetec.nowchat.amb.OkHttpBayeuxClient
import com.zennetec.nowchat.network.ContactType
import com.zennetec.nowchat.network.PlatformService
import com.zennetec.nowchat.network.StartSessionInformation
import com.zennetec.nowchat.network.TopicJsonAdapter
import com.zennetec.nowchat.repo.AuthTokenRepo
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.picasso.Picasso
import com.squareup.picasso.Cache
import javax.net.SocketFactory
import okhttp3.OkHttpClient
import okhttp3.ConnectionSpec
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory

class NetModule {
    internal companion object {
        const val BASE_URL = "base_url"
        const val AUTHORIZATION_HEADER = "authorization_header"
        /**
         * The custom adapters are added before KotlinJsonAdapterFactory, so Moshi checks them
         * first. An unrecognized ContactType string decodes to ContactType.Unknown instead of
         * failing.
         */
        val moshiBuilder = Moshi.Builder()
                .add(TopicJsonAdapter())
                .add(ContactType::class.java, EnumJsonAdapter.create(ContactType::class.java)
                        .withUnknownFallback(ContactType.Unknown)
                )
                .add(KotlinJsonAdapterFactory())

        /**
         * Builds a new Moshi from the shared builder on every call.
         */
        fun getMoshi(): Moshi = moshiBuilder.build()

        fun getRetrofit(moshi: Moshi, baseUrl: String, client: OkHttpClient): Retrofit =
                Retrofit.Builder()
                        .baseUrl(baseUrl)
                        .client(client)
                        .addConverterFactory(retrofit2.converter.moshi.MoshiConverterFactory.create(moshi))
                        .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                        .build()

        fun getPlatformService(retrofit: Retrofit): PlatformService = retrofit.create(PlatformService::class.java)

        fun getOkHttpClient(clientProvider: OkHttpClientProvider) = clientProvider.get()

        fun getBayeuxClient(clientProvider: BayeuxClientProvider): OkHttpBayeuxClient? = clientProvider.get()

        @NowChatScope
        fun provideConfiguredPicasso(context: Context, okHttpClient: OkHttpClient, picassoCache: Cache): Picasso =
            Picasso.Builder(context)
                .downloader(com.squareup.picasso.OkHttp3Downloader(okHttpClient))
                .memoryCache(picassoCache)
                .build()

        fun getAuthorizationHeader(authTokenRepo: AuthTokenRepo): String = authTokenRepo.authorizationHeader()

        /**
         * Resolves NowChat only when called and asks its callback. A null result leaves OkHttp's
         * default socket factory in place.
         */
        fun provideSocketFactory(nowChat: javax.inject.Provider<NowChat>): SocketFactory? = nowChat.get().nowChatCallback.provideSocketFactory()

        fun provideConnectionSpec(nowChat: javax.inject.Provider<NowChat>): List<ConnectionSpec>? = nowChat.get().nowChatCallback.provideConnectionSpec()

        fun provideChannelId(startSessionInformation: javax.inject.Provider<StartSessionInformation>): String? = startSessionInformation.get()?.channelId
    }
}
