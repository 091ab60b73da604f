package app.api;

import android.net.Uri;
import android.webkit.CookieManager;

import java.util.Collections;
import java.util.List;

import com.zennetec.sdk.ConnectivityMonitor;
import jj.v_2;

/**
 * Cookie jar which only keeps cookies of the instance host and also
 * copies them into the WebView CookieManager.
 */
public class SessionCookieJar implements jj.n_2 {
    /**
     * Underlying cookie store; this jar only filters what reaches it.
     */
    private jj.n_2 delegate;
    private String host = null;

    public SessionCookieJar(jj.n_2 delegate, ConnectivityMonitor config) {
        this.delegate = delegate;
        // If the base URL cannot be parsed, host stays null and no cookie matches, so nothing is
        // stored.
        try {
           host = Uri.parse(config.m()).getHost();
        } catch (RuntimeException ex) {
            ml.a_2.a("Null host, not storing platform session cookie, JSESSIONID");
        }
    }

    private boolean matchesHost(jj.m_2 cookie) {
        // Exact, case-insensitive domain match, so cookies set for subdomains or parent domains
        // are dropped.
        return cookie.e().equalsIgnoreCase(host);
    }

    private boolean isPlatformCookie(jj.m_2 cookie) {
        return matchesHost(cookie);
    }

    @Override
    public List<jj.m_2> a(v_2 url) {
        // Loading is not filtered; it returns whatever the delegate holds for the URL.
        return delegate.a(url);
    }

    @Override
    public void b(v_2 url, List<jj.m_2> cookies) {
        for (jj.m_2 cookie : cookies) {
            if (isPlatformCookie(cookie)) {
                // Saves cookies one by one so that only the matching ones reach the delegate, and
                // mirrors each into the WebView so web content shares the session.
                delegate.b(url, Collections.singletonList(cookie));
                CookieManager.getInstance().setCookie(url.toString(), cookie.toString());
            }
        }
    }
}
