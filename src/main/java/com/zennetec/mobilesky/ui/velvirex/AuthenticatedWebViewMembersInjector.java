/*
 * Static setters that each write one package-visible field of AuthenticatedWebView, with no null
 * checks. A field keeps its default (null, or false for interactiveSession) until its setter runs.
 * The view reads userAgent in injectDependencies right after inject. It reads the other fields
 * when a page loads or a token request fails.
 */
package com.zennetec.mobilesky.ui.velvirex;

import com.zennetec.mobilesky.utils.ManagedLinkHandler;
import com.zennetec.sdk.ServiceNow;

import app.support.FirebaseLogger;

import dagger.MembersInjector;

import io.reactivex.rxjava3.core.Single;

import javax.inject.Provider;

public abstract class AuthenticatedWebViewMembersInjector implements
    MembersInjector<AuthenticatedWebView> {

  /**
   * Storing the provider rather than a Single lets loadUrlModel ask for a token Single on each
   * load.
   */
  public static void setTokenSource(AuthenticatedWebView instance,
      Provider<Single<String>> tokenSource) {
    instance.tokenSource = tokenSource;
  }

  public static void setUserTokenSource(AuthenticatedWebView instance,
      Provider<String> userTokenSource) {
    instance.userTokenSource = userTokenSource;
  }

  public static void setErrorReporter(AuthenticatedWebView instance,
      FirebaseLogger errorReporter) {
    instance.errorReporter = errorReporter;
  }

  public static void setInteractiveSession(AuthenticatedWebView instance,
      boolean interactiveSession) {
    instance.interactiveSession = interactiveSession;
  }

  public static void setUrlAllowList(AuthenticatedWebView instance,
      ManagedLinkHandler urlAllowList) {
    instance.urlAllowList = urlAllowList;
  }

  public static void setLogoutHandler(AuthenticatedWebView instance,
      ServiceNow logoutHandler) {
    instance.logoutHandler = logoutHandler;
  }

  public static void setUserAgent(AuthenticatedWebView instance, String userAgent) {
    instance.userAgent = userAgent;
  }
}
