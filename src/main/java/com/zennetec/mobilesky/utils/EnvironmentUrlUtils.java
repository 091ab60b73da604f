/*
 * Normalizes environment addresses: it keeps an http or https scheme or adds https, then appends
 * the default domain when no dot is present. toHostName strips the scheme again.
 */
package com.zennetec.mobilesky.utils;

/**
 * URL helpers that add a scheme and a default domain.
 */
public class EnvironmentUrlUtils {

    public static String normalizeUrl(String url, String domainDefault) {
        String urlLowercase = url.toLowerCase();
        String result;
        if (urlLowercase.startsWith("http://")) {
            result = "http://" + url.substring(7);
        } else if (urlLowercase.startsWith("https://")) {
            result = "https://" + url.substring(8);
        } else {
            result = "https://" + url;
        }
        return result.endsWith(domainDefault) || result.contains(".") ? result : result + domainDefault;
    }

    /**
     * Returns the normalized URL with the scheme removed, such as "inst.example.com".
     */
    public static String toHostName(String url, String domainDefault) {
        String urlLowercase = normalizeUrl(url, domainDefault);
        // replace removes every occurrence, not just the leading one.
        return urlLowercase.replace("https://", "")
                .replace("http://", "");
    }

    /**
     * Uses the default, lowercased and with any scheme removed, when the host is null or empty.
     */
    public static String getHostOrDefault(String urlHost, String urlDefault) {
        // urlDefault is read only when the host is null or empty, and then it must not be null.
        return (urlHost == null || urlHost.length() == 0) ?
                urlDefault.toLowerCase().replace("https://", "").replace("http://", "")
                : urlHost;
    }
}
