/*
 * Produces LinkInlineControl instances for Dagger, each wired with a LinkLauncher taken from the
 * stored provider.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.utilities.LinkLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LinkInlineControl_Factory implements Factory<LinkInlineControl> {
  private final Provider<LinkLauncher> linkLauncherProvider;

  public LinkInlineControl_Factory(Provider<LinkLauncher> linkLauncherProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
  }

  public static LinkInlineControl_Factory create(Provider<LinkLauncher> linkLauncherProvider) {
    return new LinkInlineControl_Factory(linkLauncherProvider);
  }

  /**
   * Direct construction path that needs no provider; get() uses it, and so can callers that
   * already hold a LinkLauncher.
   */
  public static LinkInlineControl newInstance(LinkLauncher linkLauncher) {
    return new LinkInlineControl(linkLauncher);
  }

  @Override
  public LinkInlineControl get() {
    // Every call resolves the launcher and returns a new control.
    return newInstance(linkLauncherProvider.get());
  }
}
