/*
 * Produces ServerMessageInlineControl instances for Dagger, each built with a LinkLauncher and a
 * MarkdownUtils resolved from two stored providers. The constructor and create() only keep the
 * providers, and resolution happens in get(), once per control.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.MarkdownUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ServerMessageInlineControl_Factory implements Factory<ServerMessageInlineControl> {
  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<MarkdownUtils> markdownUtilsProvider;

  public ServerMessageInlineControl_Factory(Provider<LinkLauncher> linkLauncherProvider,
      Provider<MarkdownUtils> markdownUtilsProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
    this.markdownUtilsProvider = markdownUtilsProvider;
  }

  public static ServerMessageInlineControl_Factory create(
      Provider<LinkLauncher> linkLauncherProvider, Provider<MarkdownUtils> markdownUtilsProvider) {
    return new ServerMessageInlineControl_Factory(linkLauncherProvider, markdownUtilsProvider);
  }

  /**
   * Forwards the link launcher and the markdown utilities to the control's constructor in that
   * same order.
   */
  public static ServerMessageInlineControl newInstance(LinkLauncher linkLauncher,
      MarkdownUtils markdownUtils) {
    return new ServerMessageInlineControl(linkLauncher, markdownUtils);
  }

  @Override
  public ServerMessageInlineControl get() {
    // Resolves both dependencies and returns a newly built control on every call.
    return newInstance(linkLauncherProvider.get(), markdownUtilsProvider.get());
  }
}
