package com.zennetec.nowchat.ui.controls.inline.html;

import android.content.res.AssetManager;

import com.zennetec.nowchat.utilities.LinkLauncher;

import fg.e_2;

import sh.a_2;

/**
 * Produces a new OutputHtmlWebViewClient per get() from a LinkLauncher and the AssetManager.
 */
public final class OutputHtmlWebViewClient_Factory implements e_2<OutputHtmlWebViewClient> {
  private final a_2<LinkLauncher> linkLauncherProvider;

  private final a_2<AssetManager> assetsProvider;

  public OutputHtmlWebViewClient_Factory(a_2<LinkLauncher> linkLauncherProvider,
      a_2<AssetManager> assetsProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
    this.assetsProvider = assetsProvider;
  }

  @Override
  public OutputHtmlWebViewClient get() {
    // Both dependencies are fetched on each call; none is held by the factory itself.
    return newInstance(linkLauncherProvider.get(), assetsProvider.get());
  }

  public static OutputHtmlWebViewClient_Factory create(a_2<LinkLauncher> linkLauncherProvider,
      a_2<AssetManager> assetsProvider) {
    return new OutputHtmlWebViewClient_Factory(linkLauncherProvider, assetsProvider);
  }

  public static OutputHtmlWebViewClient newInstance(LinkLauncher linkLauncher,
      AssetManager assets) {
    return new OutputHtmlWebViewClient(linkLauncher, assets);
  }
}
