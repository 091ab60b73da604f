/*
 * Filters response cookies so that only those whose domain equals the base URL's host are saved in
 * the delegate jar and mirrored into the WebView CookieManager. Loading is passed straight to the
 * delegate without filtering.
 */
package app.api;

import android.net.Uri;
import android.webkit.CookieManager;

import java.util.Collections;
import java.util.List;

import com.zennetec.sdk.ConnectivityMonitor;
import okhttp3.HttpUrl;

/**
 * Cookie jar which only keeps cookies of the instance host and also
 * copies them into the WebView CookieManager.
 */
public class SessionCookieJar implements okhttp3.CookieJar {
    private okhttp3.CookieJar delegate;
    private String host = null;

    public SessionCookieJar(okhttp3.CookieJar delegate, ConnectivityMonitor config) {
        this.delegate = delegate;
        try {
           // If parsing throws, host stays null. Uri.getHost can also return null. In either case
           // matchesHost is false for every cookie, so nothing is stored.
           host = Uri.parse(config.getBaseUrl()).getHost();
        } catch (RuntimeException ex) {
            timber.log.Timber.d("Null host, not storing platform session cookie, JSESSIONID");
        }
    }

    private boolean matchesHost(okhttp3.Cookie cookie) {
        // OkHttp reports a cookie's Domain attribute as its domain, so a cookie set for a parent
        // domain fails this exact-host test and is dropped. Case is ignored.
        return cookie.domain().equalsIgnoreCase(host);
    }

    private boolean isPlatformCookie(okhttp3.Cookie cookie) {
        return matchesHost(cookie);
    }

    @Override
    public List<okhttp3.Cookie> loadForRequest(HttpUrl url) {
        return delegate.loadForRequest(url);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<okhttp3.Cookie> cookies) {
        for (okhttp3.Cookie cookie : cookies) {
            if (isPlatformCookie(cookie)) {
                delegate.saveFromResponse(url, Collections.singletonList(cookie));
                CookieManager.getInstance().setCookie(url.toString(), cookie.toString());
            }
        }
    }
}
