/*
 * Creates ClientMessageInlineControl objects from three providers: a LinkLauncher, a
 * UIInteractionHandler and MarkdownUtils. The factory only stores the providers. get resolves them
 * in the order launcher, handler, markdown utilities and passes them to newInstance, which calls
 * the control's constructor in the same order. create and the public constructor produce
 * equivalent factories.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.utilities.LinkLauncher;
import com.zennetec.nowchat.utilities.MarkdownUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ClientMessageInlineControl_Factory implements Factory<ClientMessageInlineControl> {
  private final Provider<LinkLauncher> linkLauncherProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<MarkdownUtils> markdownUtilsProvider;

  public ClientMessageInlineControl_Factory(Provider<LinkLauncher> linkLauncherProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<MarkdownUtils> markdownUtilsProvider) {
    this.linkLauncherProvider = linkLauncherProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.markdownUtilsProvider = markdownUtilsProvider;
  }

  @Override
  public ClientMessageInlineControl get() {
    // Nothing is cached between calls: each get yields a new control, and a failure in one
    // provider aborts that call before later providers are queried.
    return newInstance(linkLauncherProvider.get(), uiInteractionHandlerProvider.get(), markdownUtilsProvider.get());
  }

  public static ClientMessageInlineControl_Factory create(
      Provider<LinkLauncher> linkLauncherProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<MarkdownUtils> markdownUtilsProvider) {
    return new ClientMessageInlineControl_Factory(linkLauncherProvider, uiInteractionHandlerProvider, markdownUtilsProvider);
  }

  public static ClientMessageInlineControl newInstance(LinkLauncher linkLauncher,
      UIInteractionHandler uiInteractionHandler, MarkdownUtils markdownUtils) {
    return new ClientMessageInlineControl(linkLauncher, uiInteractionHandler, markdownUtils);
  }
}
