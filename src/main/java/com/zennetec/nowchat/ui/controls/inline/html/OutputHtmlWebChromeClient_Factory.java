/*
 * Builds OutputHtmlWebChromeClient objects for Dagger from a ChatActivity and a LinkLauncher. The
 * two Providers are kept from construction, and get() reads both and forwards them to newInstance,
 * the single place the client's constructor is called.
 */
package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.utilities.LinkLauncher;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OutputHtmlWebChromeClient_Factory implements Factory<OutputHtmlWebChromeClient> {
  private final Provider<ChatActivity> activityProvider;

  private final Provider<LinkLauncher> linkLauncherProvider;

  public OutputHtmlWebChromeClient_Factory(Provider<ChatActivity> activityProvider,
      Provider<LinkLauncher> linkLauncherProvider) {
    this.activityProvider = activityProvider;
    this.linkLauncherProvider = linkLauncherProvider;
  }

  @Override
  public OutputHtmlWebChromeClient get() {
    // The activity is fetched before the link launcher, and the client keeps whichever
    // ChatActivity the provider yields at this moment.
    return newInstance(activityProvider.get(), linkLauncherProvider.get());
  }

  public static OutputHtmlWebChromeClient_Factory create(
      Provider<ChatActivity> activityProvider, Provider<LinkLauncher> linkLauncherProvider) {
    return new OutputHtmlWebChromeClient_Factory(activityProvider, linkLauncherProvider);
  }

  public static OutputHtmlWebChromeClient newInstance(ChatActivity activity,
      LinkLauncher linkLauncher) {
    return new OutputHtmlWebChromeClient(activity, linkLauncher);
  }
}
