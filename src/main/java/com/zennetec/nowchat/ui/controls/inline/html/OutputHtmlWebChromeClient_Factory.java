package com.zennetec.nowchat.ui.controls.inline.html;

import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.utilities.LinkLauncher;

import fg.e_2;

import sh.a_2;

/**
 * Produces a new OutputHtmlWebChromeClient per get(), tied to whatever ChatActivity the activity
 * provider returns at that moment.
 */
public final class OutputHtmlWebChromeClient_Factory implements e_2<OutputHtmlWebChromeClient> {
  private final a_2<ChatActivity> activityProvider;

  private final a_2<LinkLauncher> linkLauncherProvider;

  public OutputHtmlWebChromeClient_Factory(a_2<ChatActivity> activityProvider,
      a_2<LinkLauncher> linkLauncherProvider) {
    this.activityProvider = activityProvider;
    this.linkLauncherProvider = linkLauncherProvider;
  }

  @Override
  public OutputHtmlWebChromeClient get() {
    // The activity is resolved at call time, so a client built later can see a different activity
    // than one built earlier.
    return newInstance(activityProvider.get(), linkLauncherProvider.get());
  }

  public static OutputHtmlWebChromeClient_Factory create(
      a_2<ChatActivity> activityProvider, a_2<LinkLauncher> linkLauncherProvider) {
    return new OutputHtmlWebChromeClient_Factory(activityProvider, linkLauncherProvider);
  }

  public static OutputHtmlWebChromeClient newInstance(ChatActivity activity,
      LinkLauncher linkLauncher) {
    return new OutputHtmlWebChromeClient(activity, linkLauncher);
  }
}
