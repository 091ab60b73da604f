package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.helpers.UrlUtils;

import fg.e_2;

import sh.a_2;

/**
 * Builds a new OutputHtmlInlineCardControl on every get(); nothing is cached here, so each call
 * also pulls a fresh value from each of the four providers.
 */
public final class OutputHtmlInlineCardControl_Factory implements e_2<OutputHtmlInlineCardControl> {
  private final a_2<OutputHtmlWebViewClient> outputwebViewClientProvider;

  private final a_2<OutputHtmlWebChromeClient> chromeClientProvider;

  private final a_2<String> baseUrlProvider;

  private final a_2<UrlUtils> urlUtilsProvider;

  public OutputHtmlInlineCardControl_Factory(
      a_2<OutputHtmlWebViewClient> outputwebViewClientProvider,
      a_2<OutputHtmlWebChromeClient> chromeClientProvider,
      a_2<String> baseUrlProvider, a_2<UrlUtils> urlUtilsProvider) {
    this.outputwebViewClientProvider = outputwebViewClientProvider;
    this.chromeClientProvider = chromeClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public OutputHtmlInlineCardControl get() {
    // Providers are read in constructor-parameter order, and each get() may yield a new dependency
    // instance depending on how that provider is scoped.
    return newInstance(outputwebViewClientProvider.get(), chromeClientProvider.get(), baseUrlProvider.get(), urlUtilsProvider.get());
  }

  public static OutputHtmlInlineCardControl_Factory create(
      a_2<OutputHtmlWebViewClient> outputwebViewClientProvider,
      a_2<OutputHtmlWebChromeClient> chromeClientProvider,
      a_2<String> baseUrlProvider, a_2<UrlUtils> urlUtilsProvider) {
    return new OutputHtmlInlineCardControl_Factory(outputwebViewClientProvider, chromeClientProvider, baseUrlProvider, urlUtilsProvider);
  }

  /**
   * Lets callers build the control from already-resolved dependencies without going through
   * providers.
   */
  public static OutputHtmlInlineCardControl newInstance(
      OutputHtmlWebViewClient outputwebViewClient, OutputHtmlWebChromeClient chromeClient,
      String baseUrl, UrlUtils urlUtils) {
    return new OutputHtmlInlineCardControl(outputwebViewClient, chromeClient, baseUrl, urlUtils);
  }
}
