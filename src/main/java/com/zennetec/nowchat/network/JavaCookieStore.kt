/*
 * Exposes the cookie store of the given CookieManager as a standalone CookieStore by forwarding
 * every call to it. Cookies added here and cookies added through the manager live in one shared
 * store.
 */
package com.zennetec.nowchat.network

import java.net.CookieManager
import java.net.CookieStore
import java.net.HttpCookie
import java.net.URI

class JavaCookieStore(
    cookieManager: CookieManager,
) : CookieStore {
    private val cookieStore: CookieStore = cookieManager.cookieStore

    override fun add(
        uri: URI,
        cookie: HttpCookie,
    ) = cookieStore.add(uri, cookie)

    override fun get(uri: URI): List<HttpCookie> = cookieStore.get(uri)

    override fun getCookies(): List<HttpCookie> = cookieStore.cookies

    /**
     * urIs is the Kotlin name for the Java getURIs getter.
     */
    override fun getURIs(): List<URI> = cookieStore.urIs

    override fun remove(
        uri: URI,
        cookie: HttpCookie,
    ) = cookieStore.remove(uri, cookie)

    override fun removeAll() = cookieStore.removeAll()
}
