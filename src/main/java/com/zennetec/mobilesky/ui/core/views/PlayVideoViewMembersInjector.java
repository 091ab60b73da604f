/*
 * Gives Dagger's members injection one static setter per dependency, writing the link router and
 * managed link handler straight into PlayVideoView's package-private fields.
 */
package com.zennetec.mobilesky.ui.core.views;

import com.zennetec.mobilesky.utils.ManagedLinkHandler;

import app.deeplink.LinkRouter;

import dagger.MembersInjector;

public abstract class PlayVideoViewMembersInjector implements MembersInjector<PlayVideoView> {
  public static void injectLinkRouter(PlayVideoView playVideoView, LinkRouter linkRouter) {
    playVideoView.linkRouter = linkRouter;
  }

  public static void injectManagedLinkHandler(PlayVideoView playVideoView, ManagedLinkHandler managedLinkHandler) {
    playVideoView.managedLinkHandler = managedLinkHandler;
  }
}
