/*
 * Builds a configured HttpURLConnection for a URI, taking only the proxy and timeouts from an
 * OkHttp client. The request itself is not sent through OkHttp.
 */
package httploading;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

import okhttp3.OkHttpClient;

/**
 * Opens the connections of the OAuth requests (token exchange and refresh) with the timeouts and
 * proxy of the app's HTTP client. Unlike the library's default, which refuses anything but https,
 * it opens plain http URLs as well.
 */
public class HttpUriLoader {
    private final OkHttpClient client;

    public HttpUriLoader(OkHttpClient client) {
        this.client = client;
    }

    /**
     * Only http and https URIs are opened; redirects are not followed, as the library expects.
     */
    public HttpURLConnection load(Uri uri) throws IOException {
        String scheme = uri.getScheme();
        // The comparison is case-sensitive, so an upper-case scheme is rejected. The rejection is
        // an unchecked exception, not an IOException.
        if (!"http".equals(scheme) && !"https".equals(scheme)) {
            throw new IllegalArgumentException("Only http and https connections are allowed: " + uri);
        }
        Proxy proxy = client.proxy();
        URL url = new URL(uri.toString());
        HttpURLConnection connection = (HttpURLConnection)
                (proxy != null ? url.openConnection(proxy) : url.openConnection());
        // Both timeouts are in milliseconds, and a value of 0 means no timeout.
        connection.setConnectTimeout(client.connectTimeoutMillis());
        connection.setReadTimeout(client.readTimeoutMillis());
        connection.setInstanceFollowRedirects(false);
        return connection;
    }
}
