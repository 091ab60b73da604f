/*
 * Dagger factory for VelvirexWebViewClient: it holds providers for the view controller, the
 * invalid-auth handler and the back button visibility handler, and get resolves each and passes
 * them to newInstance, which calls the client's constructor. A new client comes from every get, so
 * its page load counters and auth failure map start empty each time.
 */
package com.zennetec.velvirex;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VelvirexWebViewClient_Factory implements Factory<VelvirexWebViewClient> {
  /**
   * Supplies the controller that the client calls for progress bar, page start, page finish,
   * dialing and external URL loading.
   */
  private final Provider<VelvirexWebViewClient.WebviewViewController> webviewViewControllerProvider;

  /**
   * Supplies the handler the client calls on a 401 without the user token header, or on a timeout
   * redirect outside the loop window.
   */
  private final Provider<VelvirexWebViewClient.InvalidAuthHandler> invalidAuthHandlerProvider;

  private final Provider<VelvirexWebViewClient.BackButtonVisibilityHandler> backButtonVisibilityHandlerProvider;

  public VelvirexWebViewClient_Factory(
      Provider<VelvirexWebViewClient.WebviewViewController> webviewViewControllerProvider,
      Provider<VelvirexWebViewClient.InvalidAuthHandler> invalidAuthHandlerProvider,
      Provider<VelvirexWebViewClient.BackButtonVisibilityHandler> backButtonVisibilityHandlerProvider) {
    this.webviewViewControllerProvider = webviewViewControllerProvider;
    this.invalidAuthHandlerProvider = invalidAuthHandlerProvider;
    this.backButtonVisibilityHandlerProvider = backButtonVisibilityHandlerProvider;
  }

  public static VelvirexWebViewClient_Factory create(
      Provider<VelvirexWebViewClient.WebviewViewController> webviewViewControllerProvider,
      Provider<VelvirexWebViewClient.InvalidAuthHandler> invalidAuthHandlerProvider,
      Provider<VelvirexWebViewClient.BackButtonVisibilityHandler> backButtonVisibilityHandlerProvider) {
    return new VelvirexWebViewClient_Factory(webviewViewControllerProvider, invalidAuthHandlerProvider, backButtonVisibilityHandlerProvider);
  }

  public static VelvirexWebViewClient newInstance(
      VelvirexWebViewClient.WebviewViewController webviewViewController,
      VelvirexWebViewClient.InvalidAuthHandler invalidAuthHandler,
      VelvirexWebViewClient.BackButtonVisibilityHandler backButtonVisibilityHandler) {
    return new VelvirexWebViewClient(webviewViewController, invalidAuthHandler, backButtonVisibilityHandler);
  }

  @Override
  public VelvirexWebViewClient get() {
    return newInstance(webviewViewControllerProvider.get(), invalidAuthHandlerProvider.get(), backButtonVisibilityHandlerProvider.get());
  }
}
