package com.zennetec.nowchat.amb

import android.net.ConnectivityManager

import com.zennetec.nowchat.di.OkHttpClientProvider
import com.squareup.moshi.Moshi

import javax.net.SocketFactory

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

import javax.inject.Provider

class BayeuxClientProvider(
        val moshi: Moshi,
        private val baseUrl: Provider<String>,
        val okHttpClientProvider: OkHttpClientProvider,
        val connectivityManager: ConnectivityManager,
        val socketFactory: SocketFactory?
) : Provider<OkHttpBayeuxClient> {
    /**
     * Returns null when the base URL plus "/amb" is not a valid HTTP URL, so callers must handle a
     * missing client. The base URL is the REST clients' one, which ends with a slash.
     */
    override fun get(): OkHttpBayeuxClient? {
        val url = (baseUrl.get().trimEnd('/') + "/amb").toHttpUrlOrNull() ?: return null
        return OkHttpBayeuxClient(url, okHttpClientProvider.builder, moshi, connectivityManager, socketFactory)
    }
}
