/*
 * A web view that loads a page only after checking its URL and fetching an access token, then
 * sends auth headers with the request. Each constructor pulls the view's fields from the app's
 * dependency component and sets the user agent. loadUrlModel checks the URL against urlAllowList
 * and subscribes to a token Single. On success it builds the headers and loads the page; on a
 * token error it records the error, logs it and calls logoutHandler.reset(). The subscriptions sit
 * in a composite that is cleared when the view leaves its window.
 */
package com.zennetec.mobilesky.ui.velvirex;

import android.content.Context;
import android.util.AttributeSet;

import com.zennetec.mobilesky.utils.ActivityResolver;

import com.zennetec.mobilesky.SkyNowApp;
import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.auth.AuthInterceptor;
import com.zennetec.sdk.mam.ui.views.WebView;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.HashMap;
import java.util.Map;

import app.support.FirebaseLogger;

import io.reactivex.rxjava3.core.Single;

import io.reactivex.rxjava3.disposables.CompositeDisposable;
import io.reactivex.rxjava3.disposables.Disposable;

import javax.inject.Provider;

import crash.CrashReporter;

public class AuthenticatedWebView extends WebView {

    String userAgent;
    boolean interactiveSession;
    FirebaseLogger errorReporter;
    ManagedLinkHandler urlAllowList;
    ServiceNow logoutHandler;
    Provider<Single<String>> tokenSource;
    Provider<String> userTokenSource;

    /**
     * Cleared rather than disposed on detach, so the same composite still accepts subscriptions if
     * the view is attached again and loads another page.
     */
    private CompositeDisposable disposables = new CompositeDisposable();

    public AuthenticatedWebView(Context context) {
        super(context);
        injectDependencies();
    }

    public void loadUrlModel(UrlModel urlModel) {
        if (urlModel == null) {
            return;
        }
        // A URL the list rejects is dropped silently, with no token request and no error shown.
        boolean isAllowedUrl = urlAllowList.shouldOpenInApp(urlModel.getFullUrl());
        if (!isAllowedUrl) {
            return;
        }

        // The provider is asked for a Single on every call. A success loads the page and a failure
        // goes to onTokenError.
        Disposable subscription = tokenSource.get()
                .subscribe(token -> loadAuthenticatedUrl(urlModel, token),
                        error -> onTokenError(error));

        disposables.add(subscription);
    }

    private void loadAuthenticatedUrl(UrlModel urlModel, String token) throws Throwable {
        Map<String, String> headers = buildHeaders(token, userTokenSource.get());
        super.loadUrl(urlModel.getFullUrl(), headers);
    }

    private void onTokenError(Throwable error) throws Throwable {
        CrashReporter.recordException(error);
        errorReporter.log("Logout: WebView access token expired", error.getMessage());
        logoutHandler.reset();
    }

    /**
     * Example: with a token, no user token and interactiveSession false, the map holds only
     * Authorization and X-AuthorizeByCookieFirst.
     */
    private Map<String, String> buildHeaders(String token, String userToken) {
        Map<String, String> headers = new HashMap<>();
        headers.put("Authorization", AuthInterceptor.toBearerToken(token));
        headers.put("X-AuthorizeByCookieFirst", "true");
        if (userToken != null) {
            headers.put("X-UserToken", userToken);
        }
        if (interactiveSession) {
            headers.put("X-Interactive-Session", "true");
        }

        return headers;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        disposables.clear();
    }

    /**
     * The view's context must resolve to an activity whose application is SkyNowApp, or the cast
     * fails. The user agent is set after inject because injection is what fills userAgent.
     */
    private void injectDependencies() {
        SkyNowApp app = (SkyNowApp) ActivityResolver.findActivity(getContext()).getApplication();
        app.createAppComponent().inject(this);
        this.getSettings().setUserAgentString(userAgent);
    }

    public AuthenticatedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        injectDependencies();
    }

    public AuthenticatedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        injectDependencies();
    }

}
