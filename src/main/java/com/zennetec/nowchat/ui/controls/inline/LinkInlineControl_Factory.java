package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.LinkLauncher;

import fg.e_2;

import sh.a_2;

/**
 * Creates link controls, fetching the link launcher from its provider on each request.
 */
public final class LinkInlineControl_Factory implements e_2<LinkInlineControl> {
  private final a_2<LinkLauncher> linkLauncherProvider;

  public LinkInlineControl_Factory(a_2<LinkLauncher> linkLauncherProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
  }

  public static LinkInlineControl_Factory create(a_2<LinkLauncher> linkLauncherProvider) {
    return new LinkInlineControl_Factory(linkLauncherProvider);
  }

  public static LinkInlineControl newInstance(LinkLauncher linkLauncher) {
    return new LinkInlineControl(linkLauncher);
  }

  @Override
  public LinkInlineControl get() {
    // Each call yields a distinct control, whatever the provider returns for the launcher.
    return newInstance(linkLauncherProvider.get());
  }
}
