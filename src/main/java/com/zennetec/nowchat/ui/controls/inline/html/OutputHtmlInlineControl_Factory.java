/*
 * Supplies OutputHtmlInlineControl instances to Dagger with the same four dependencies as the card
 * variant: a web view client, a chrome client, a base URL string and UrlUtils. Every get() reads
 * each stored provider in field order and passes the values through newInstance to the control's
 * constructor.
 */
package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.helpers.UrlUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutputHtmlInlineControl_Factory implements Factory<OutputHtmlInlineControl> {
  private final Provider<OutputHtmlWebViewClient> outputwebViewClientProvider;

  private final Provider<OutputHtmlWebChromeClient> chromeClientProvider;

  private final Provider<String> baseUrlProvider;

  private final Provider<UrlUtils> urlUtilsProvider;

  public OutputHtmlInlineControl_Factory(
      Provider<OutputHtmlWebViewClient> outputwebViewClientProvider,
      Provider<OutputHtmlWebChromeClient> chromeClientProvider,
      Provider<String> baseUrlProvider, Provider<UrlUtils> urlUtilsProvider) {
    this.outputwebViewClientProvider = outputwebViewClientProvider;
    this.chromeClientProvider = chromeClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public OutputHtmlInlineControl get() {
    return newInstance(outputwebViewClientProvider.get(), chromeClientProvider.get(), baseUrlProvider.get(), urlUtilsProvider.get());
  }

  public static OutputHtmlInlineControl_Factory create(
      Provider<OutputHtmlWebViewClient> outputwebViewClientProvider,
      Provider<OutputHtmlWebChromeClient> chromeClientProvider,
      Provider<String> baseUrlProvider, Provider<UrlUtils> urlUtilsProvider) {
    return new OutputHtmlInlineControl_Factory(outputwebViewClientProvider, chromeClientProvider, baseUrlProvider, urlUtilsProvider);
  }

  /**
   * Argument order must match the control's constructor: web view client, chrome client, base URL,
   * then UrlUtils. get() passes the provider values in that same order, so both paths break
   * together if the constructor changes.
   */
  public static OutputHtmlInlineControl newInstance(
      OutputHtmlWebViewClient outputwebViewClient, OutputHtmlWebChromeClient chromeClient,
      String baseUrl, UrlUtils urlUtils) {
    return new OutputHtmlInlineControl(outputwebViewClient, chromeClient, baseUrl, urlUtils);
  }
}
