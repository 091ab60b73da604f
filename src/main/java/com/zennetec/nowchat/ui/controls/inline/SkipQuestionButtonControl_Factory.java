/*
 * Creates SkipQuestionButtonControl instances for Dagger, each wired with a UIInteractionHandler
 * and a ThemingManager. Both dependencies arrive as providers and are resolved only inside get(),
 * so nothing is looked up when the factory itself is built.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SkipQuestionButtonControl_Factory implements Factory<SkipQuestionButtonControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public SkipQuestionButtonControl_Factory(
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  public static SkipQuestionButtonControl_Factory create(
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider) {
    return new SkipQuestionButtonControl_Factory(uiInteractionHandlerProvider, themingManagerProvider);
  }

  /**
   * Forwards the handler and then the theming manager to the control's constructor, without using
   * any provider.
   */
  public static SkipQuestionButtonControl newInstance(UIInteractionHandler uiInteractionHandler,
      ThemingManager themingManager) {
    return new SkipQuestionButtonControl(uiInteractionHandler, themingManager);
  }

  @Override
  public SkipQuestionButtonControl get() {
    // The handler provider is queried before the theming provider, and every call yields a fresh
    // control.
    return newInstance(uiInteractionHandlerProvider.get(), themingManagerProvider.get());
  }
}
