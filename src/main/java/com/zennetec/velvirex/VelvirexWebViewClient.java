package com.zennetec.velvirex;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import logging.Logger;

import webview.WebViewInitializer;

/**
 * Custom WebViewClient for the Velvirex webview. It tracks page loads, requests re-authentication
 * on 401 errors and session timeout redirects, dials telephone links and hands external
 * requests to the view controller.
 */
@SuppressWarnings("HeaderMismatch")
public class VelvirexWebViewClient extends WebViewInitializer {
    private final static String TELEPHONE_PREFIX = "tel:";;

    /**
     * These three counters only ever increase. onPageFinished compares them to decide when the
     * first full page load is done.
     */
    private int counterOverLoad;
    private int counterStarted;
    private int counterFinish;
    private String initialUrl;
    private boolean doUpdateVisitedHistoryEnabled = false;

    /**
     * 1000 ms window. A second auth failure on the same URL inside this window is treated as a
     * loop.
     */
    private static long authLoopDetectionThresholdMillies = 1000;

    private WebviewViewController webviewViewController;
    private InvalidAuthHandler invalidAuthHandler;
    private BackButtonVisibilityHandler backButtonVisibilityHandler;

    // Map keeps track of URL/Date 401 received to prevent authentication loops
    private Map<String, Date> authFailedUrls = new HashMap<String, Date>();

    // Last URL path segments that indicate a session timeout redirect
    private List<String> possibleTimeoutPaths = Arrays.asList("amb_login.do");

    public VelvirexWebViewClient(WebviewViewController webviewViewController, InvalidAuthHandler invalidAuthHandler, BackButtonVisibilityHandler backButtonVisibilityHandler) {
        this.counterFinish = 0;
        this.webviewViewController = webviewViewController;
        this.invalidAuthHandler = invalidAuthHandler;
        this.backButtonVisibilityHandler = backButtonVisibilityHandler;
    }

    /**
     * Detect and avoid re-auth which return a 401/timeout redirected multiple times in short time duration
     * @return boolean indicating if auth loop detected
     */
    private boolean isAuthLoop(String url) {
        // Example: at now = 10000 ms the cutoff is 9000 ms. A failure recorded at 9500 ms counts
        // as a loop, one recorded at 8000 ms does not.
        Date comparisonDate = new Date(new Date().getTime() - authLoopDetectionThresholdMillies);
        boolean isAuthLoop = authFailedUrls.containsKey(url) && comparisonDate.before(authFailedUrls.get(url));

        if (isAuthLoop) {
            Logger.d("Re-auth multiple 401/timeout occurred within the auth loop window.  Not requesting re-auth.");
        }
        // The timestamp is refreshed even when a loop is found, so repeated failures keep pushing
        // the window forward.
        authFailedUrls.put(url, new Date());

        // Once more than 100 URLs are tracked, the whole map is dropped. This also forgets recent
        // failures, so the next re-auth is allowed.
        if (authFailedUrls.size() > 100) authFailedUrls.clear();

        return isAuthLoop;
    }

    /**
     * Detect if URL represents a timeout redirect
     * @return boolean indicating if url represents a timeout redirect
     */
    private boolean isSessionTimeoutRedirect(String urlString) {
        boolean isTimeoutRedirect = false;

        if (!TextUtils.isEmpty(urlString)) {
            Uri url = Uri.parse(urlString);
            List<String> pathSegments = url.getPathSegments();

            if (pathSegments != null && !pathSegments.isEmpty()) {
                // Only the last path segment, lowercased, is matched. Query strings and earlier
                // segments are ignored.
                String path = pathSegments.get(pathSegments.size() - 1).toLowerCase();
                isTimeoutRedirect = possibleTimeoutPaths.contains(path);

                if (isTimeoutRedirect) {
                    Logger.verbose("Re-auth timeout redirect detected");
                }
            }
        }

        return isTimeoutRedirect;
    }

    /**
     * When enabled, updates the back button visibility from the webview history.
     */
    @Override
    public void doUpdateVisitedHistory(WebView webView, String url, boolean isReload) {
        super.doUpdateVisitedHistory(webView, url, isReload);
        if (doUpdateVisitedHistoryEnabled) {
            // The back button is shown only when it isn't hidden and the webview has history.
            // Otherwise it is hidden, and its state is reset after either choice.
            if(!backButtonVisibilityHandler.isBackButtonHidden() && webView.canGoBack()) {
                backButtonVisibilityHandler.webviewClientShowBackButton();
            } else {
                backButtonVisibilityHandler.webviewClientHideBackButton();
            }
            backButtonVisibilityHandler.resetBackButtonState();
        }
    }

    /**
     * Hides the progress bar and counts finished pages loads
     *
     * @param webView WebView of the page that finish loading
     * @param url URL of the page that finished loading
     * @see android.webkit.WebViewClient#onPageFinished
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        webviewViewController.hideProgressBar();
        counterFinish++;

        // A load counts as complete when finishes equal starts plus overridden loads, or starts
        // equal overrides plus finishes.
        boolean didLoad = (counterFinish == counterOverLoad + counterStarted) || (counterStarted == counterOverLoad + counterFinish);
        // initialUrl is set at most once, from whatever the controller returns, and that may be
        // null. After that, only a URL equal to initialUrl is passed on; anything else is passed
        // as null.
        if(initialUrl == null && didLoad) {
            initialUrl = webviewViewController.isFavoritePageFinish(webView.getUrl());
        }else{
            // webView.getUrl() may return null, so the comparison must tolerate a null URL.
            webviewViewController.isFavoritePageFinish(TextUtils.equals(webView.getUrl(), initialUrl) ? webView.getUrl() : null);
        }

        super.onPageFinished(webView, url);
    }

    /**
     * Shows the progress bar and counts started pages loads
     *
     * @param webView WebView of the page that started loading
     * @param url URL of the page that started loading
     * @param favicon the favicon of the page that started loading
     * @see android.webkit.WebViewClient#onPageStarted
     */
    @Override
    public void onPageStarted(WebView webView, String url, Bitmap favicon) {
        super.onPageStarted(webView, url, favicon);
        counterStarted++;
        webviewViewController.initializePage(url);
        webviewViewController.showProgressBar(true);
    }

    /**
     * @see android.webkit.WebViewClient#onReceivedHttpError
     */
    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        Uri requestedUri = request.getUrl();
        if (requestedUri == null) return;
        String urlString = requestedUri.toString();
        // A 401 that carries an X-UserToken-Response header is left alone. Only 401s without that
        // header, or timeout redirects, start a re-auth.
        boolean hasUserToken = errorResponse.getResponseHeaders().get("X-UserToken-Response") != null;
        boolean isAuthFailAndMissingToken = errorResponse.getStatusCode() == 401 && !hasUserToken;

        if (isAuthFailAndMissingToken || isSessionTimeoutRedirect(urlString)) {
            if (!isAuthLoop(urlString)) {
                Logger.info("Re-auth detected http error/redirect, attempting to refresh token and reload");
                invalidAuthHandler.authInvalidCallback();
            }
        }
    }

    /**
     * Enables back button visibility updates in {@link #doUpdateVisitedHistory}.
     */
    public void setDoUpdateVisitedHistoryEnabled(boolean enabled) {
        this.doUpdateVisitedHistoryEnabled = enabled;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // This is counted before the null check, so even requests with no URL add to the
        // load-completion count.
        counterOverLoad++;
        Uri requestedUri = request.getUrl();
        if(requestedUri == null) return false;
        String urlString = requestedUri.toString();

        if (isSessionTimeoutRedirect(urlString)) {
            // When a loop is detected, false is returned so the webview still loads the redirect
            // instead of asking for re-auth again.
            if (!isAuthLoop(request.getUrl().toString())) {
                Logger.info("Re-auth detected http redirect, attempting to refresh token and reload");
                invalidAuthHandler.authInvalidCallback();
                return true;
            } else {
                return false;
            }
        } else if (urlString.startsWith(VelvirexWebViewClient.TELEPHONE_PREFIX)) {
            webviewViewController.dialNumber(request);
            return true;
        } else if (webviewViewController.shouldLoadRequestExternal(webView, request)) {
            webviewViewController.loadExternalUrl(requestedUri.toString());
            return true;
        } else {
            return super.shouldOverrideUrlLoading(webView, request);
        }
    }

    /**
     * Callbacks the client uses to drive UI and routing. isFavoritePageFinish returns the URL that
     * onPageFinished stores as initialUrl.
     */
    public interface WebviewViewController {

        void showProgressBar(boolean visible);

        void hideProgressBar();

        boolean shouldLoadRequestExternal(WebView webView, WebResourceRequest url);

        void loadExternalUrl(String url);

        String isFavoritePageFinish(String url);

        void dialNumber(WebResourceRequest request);

        void initializePage(String url);
    }

    public interface InvalidAuthHandler {
        void authInvalidCallback();
    }

    public interface BackButtonVisibilityHandler {
        void webviewClientShowBackButton();
        void webviewClientHideBackButton();
        void resetBackButtonState();
        boolean isBackButtonHidden();
    }
}
