package com.zennetec.mobilesky.ui.core.views;

import com.zennetec.mobilesky.utils.ManagedLinkHandler;

import app.deeplink.LinkRouter;

import dagger.MembersInjector;

/**
 * Writes both injected fields directly; each one stays null until its method has been called.
 */
public abstract class PlayVideoViewMembersInjector implements MembersInjector<PlayVideoView> {
  public static void injectVideoNavigator(PlayVideoView playVideoView, LinkRouter videoNavigator) {
    playVideoView.videoNavigator = videoNavigator;
  }

  public static void injectVideoLoader(PlayVideoView playVideoView, ManagedLinkHandler videoLoader) {
    playVideoView.videoLoader = videoLoader;
  }
}
