/*
 * Yields MultiLinkInlineControl instances for Dagger, each receiving a LinkLauncher resolved from
 * the stored provider when it is requested.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.LinkLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiLinkInlineControl_Factory implements Factory<MultiLinkInlineControl> {
  private final Provider<LinkLauncher> linkLauncherProvider;

  public MultiLinkInlineControl_Factory(Provider<LinkLauncher> linkLauncherProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
  }

  /**
   * Only wraps the provider, and no LinkLauncher is obtained here.
   */
  public static MultiLinkInlineControl_Factory create(Provider<LinkLauncher> linkLauncherProvider) {
    return new MultiLinkInlineControl_Factory(linkLauncherProvider);
  }

  public static MultiLinkInlineControl newInstance(LinkLauncher linkLauncher) {
    return new MultiLinkInlineControl(linkLauncher);
  }

  @Override
  public MultiLinkInlineControl get() {
    // Every call returns a distinct control built through newInstance.
    return newInstance(linkLauncherProvider.get());
  }
}
