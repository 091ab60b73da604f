/*
 * Supplies OutputHtmlInlineCardControl instances to Dagger from four stored Providers: the web
 * view client, the chrome client, a base URL string and UrlUtils. Each get() call reads every
 * provider once and hands the four values to newInstance, which is the one place the control's
 * constructor is called. create wraps a set of providers in a new factory, while newInstance
 * builds a control straight from values already in hand.
 */
package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.helpers.UrlUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutputHtmlInlineCardControl_Factory implements Factory<OutputHtmlInlineCardControl> {
  private final Provider<OutputHtmlWebViewClient> outputwebViewClientProvider;

  private final Provider<OutputHtmlWebChromeClient> chromeClientProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  public OutputHtmlInlineCardControl_Factory(
      Provider<OutputHtmlWebViewClient> outputwebViewClientProvider,
      Provider<OutputHtmlWebChromeClient> chromeClientProvider,
      Provider<String> baseUrlProvider, Provider<UrlUtils> urlUtilsProvider) {
    this.outputwebViewClientProvider = outputwebViewClientProvider;
    this.chromeClientProvider = chromeClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  /**
   * Whether the clients, base URL and UrlUtils are new or shared objects depends on how each
   * Provider was bound, because get() asks each one anew on every call.
   */
  @Override
  public OutputHtmlInlineCardControl get() {
    return newInstance(outputwebViewClientProvider.get(), chromeClientProvider.get(), baseUrlProvider.get(), urlUtilsProvider.get());
  }

  public static OutputHtmlInlineCardControl_Factory create(
      Provider<OutputHtmlWebViewClient> outputwebViewClientProvider,
      Provider<OutputHtmlWebChromeClient> chromeClientProvider,
      Provider<String> baseUrlProvider, Provider<UrlUtils> urlUtilsProvider) {
    return new OutputHtmlInlineCardControl_Factory(outputwebViewClientProvider, chromeClientProvider, baseUrlProvider, urlUtilsProvider);
  }

  public static OutputHtmlInlineCardControl newInstance(
      OutputHtmlWebViewClient outputwebViewClient, OutputHtmlWebChromeClient chromeClient,
      String baseUrl, UrlUtils urlUtils) {
    return new OutputHtmlInlineCardControl(outputwebViewClient, chromeClient, baseUrl, urlUtils);
  }
}
