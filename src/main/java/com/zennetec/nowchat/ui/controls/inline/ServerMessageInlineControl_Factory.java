package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.MarkdownUtils;

import fg.e_2;

import sh.a_2;

/**
 * Creates server message controls, needing both a link launcher and markdown utilities from their
 * providers.
 */
public final class ServerMessageInlineControl_Factory implements e_2<ServerMessageInlineControl> {
  private final a_2<LinkLauncher> linkLauncherProvider;

  private final a_2<MarkdownUtils> markdownUtilsProvider;

  public ServerMessageInlineControl_Factory(a_2<LinkLauncher> linkLauncherProvider,
      a_2<MarkdownUtils> markdownUtilsProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
    this.markdownUtilsProvider = markdownUtilsProvider;
  }

  public static ServerMessageInlineControl_Factory create(
      a_2<LinkLauncher> linkLauncherProvider, a_2<MarkdownUtils> markdownUtilsProvider) {
    return new ServerMessageInlineControl_Factory(linkLauncherProvider, markdownUtilsProvider);
  }

  public static ServerMessageInlineControl newInstance(LinkLauncher linkLauncher,
      MarkdownUtils markdownUtils) {
    // Argument order follows the control's constructor: launcher first, then markdown utilities.
    return new ServerMessageInlineControl(linkLauncher, markdownUtils);
  }

  @Override
  public ServerMessageInlineControl get() {
    // Both providers are asked afresh on every call, and a new control is returned each time.
    return newInstance(linkLauncherProvider.get(), markdownUtilsProvider.get());
  }
}
