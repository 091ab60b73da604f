package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.helpers.UrlUtils;

import fg.e_2;

import sh.a_2;

/**
 * Same shape as the card factory: every get() constructs a new OutputHtmlInlineControl, with no
 * caching in this class.
 */
public final class OutputHtmlInlineControl_Factory implements e_2<OutputHtmlInlineControl> {
  private final a_2<OutputHtmlWebViewClient> outputwebViewClientProvider;

  private final a_2<OutputHtmlWebChromeClient> chromeClientProvider;

  private final a_2<String> baseUrlProvider;

  private final a_2<UrlUtils> urlUtilsProvider;

  public OutputHtmlInlineControl_Factory(
      a_2<OutputHtmlWebViewClient> outputwebViewClientProvider,
      a_2<OutputHtmlWebChromeClient> chromeClientProvider,
      a_2<String> baseUrlProvider, a_2<UrlUtils> urlUtilsProvider) {
    this.outputwebViewClientProvider = outputwebViewClientProvider;
    this.chromeClientProvider = chromeClientProvider;
    this.baseUrlProvider = baseUrlProvider;
    this.urlUtilsProvider = urlUtilsProvider;
  }

  @Override
  public OutputHtmlInlineControl get() {
    // Argument order must match the OutputHtmlInlineControl constructor; baseUrl and urlUtils are
    // both resolved per call.
    return newInstance(outputwebViewClientProvider.get(), chromeClientProvider.get(), baseUrlProvider.get(), urlUtilsProvider.get());
  }

  public static OutputHtmlInlineControl_Factory create(
      a_2<OutputHtmlWebViewClient> outputwebViewClientProvider,
      a_2<OutputHtmlWebChromeClient> chromeClientProvider,
      a_2<String> baseUrlProvider, a_2<UrlUtils> urlUtilsProvider) {
    return new OutputHtmlInlineControl_Factory(outputwebViewClientProvider, chromeClientProvider, baseUrlProvider, urlUtilsProvider);
  }

  /**
   * Direct construction path for callers that already hold the dependencies.
   */
  public static OutputHtmlInlineControl newInstance(
      OutputHtmlWebViewClient outputwebViewClient, OutputHtmlWebChromeClient chromeClient,
      String baseUrl, UrlUtils urlUtils) {
    return new OutputHtmlInlineControl(outputwebViewClient, chromeClient, baseUrl, urlUtils);
  }
}
