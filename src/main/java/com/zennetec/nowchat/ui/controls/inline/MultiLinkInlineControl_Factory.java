package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.LinkLauncher;

import fg.e_2;

import sh.a_2;

/**
 * Creates multi-link controls, each given a launcher fetched from the provider when built.
 */
public final class MultiLinkInlineControl_Factory implements e_2<MultiLinkInlineControl> {
  private final a_2<LinkLauncher> linkLauncherProvider;

  public MultiLinkInlineControl_Factory(a_2<LinkLauncher> linkLauncherProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
  }

  public static MultiLinkInlineControl_Factory create(a_2<LinkLauncher> linkLauncherProvider) {
    return new MultiLinkInlineControl_Factory(linkLauncherProvider);
  }

  public static MultiLinkInlineControl newInstance(LinkLauncher linkLauncher) {
    return new MultiLinkInlineControl(linkLauncher);
  }

  @Override
  public MultiLinkInlineControl get() {
    // No caching here: every get() constructs a new control and queries the provider again.
    return newInstance(linkLauncherProvider.get());
  }
}
