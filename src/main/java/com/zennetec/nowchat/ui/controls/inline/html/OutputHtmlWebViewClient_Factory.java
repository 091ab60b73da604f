/*
 * Builds OutputHtmlWebViewClient objects for Dagger from a LinkLauncher and an Android
 * AssetManager. The providers given to the constructor or to create are stored unchanged, and each
 * get() reads both and passes them through newInstance to the client's constructor.
 */
package com.zennetec.nowchat.ui.controls.inline.html;

import android.content.res.AssetManager;

import com.zennetec.nowchat.utilities.LinkLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutputHtmlWebViewClient_Factory implements Factory<OutputHtmlWebViewClient> {
  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<AssetManager> assetsProvider;

  public OutputHtmlWebViewClient_Factory(Provider<LinkLauncher> linkLauncherProvider,
      Provider<AssetManager> assetsProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
    this.assetsProvider = assetsProvider;
  }

  @Override
  public OutputHtmlWebViewClient get() {
    return newInstance(linkLauncherProvider.get(), assetsProvider.get());
  }

  public static OutputHtmlWebViewClient_Factory create(Provider<LinkLauncher> linkLauncherProvider,
      Provider<AssetManager> assetsProvider) {
    return new OutputHtmlWebViewClient_Factory(linkLauncherProvider, assetsProvider);
  }

  /**
   * Direct path that takes ready values instead of providers; get() ends here as well, so both
   * paths stay in step with the client's constructor.
   */
  public static OutputHtmlWebViewClient newInstance(LinkLauncher linkLauncher,
      AssetManager assets) {
    return new OutputHtmlWebViewClient(linkLauncher, assets);
  }
}
