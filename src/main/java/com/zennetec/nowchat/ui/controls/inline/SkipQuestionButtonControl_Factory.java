package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import fg.e_2;

import sh.a_2;

/**
 * Creates skip-question buttons, combining the interaction handler with the theming manager taken
 * from their providers.
 */
public final class SkipQuestionButtonControl_Factory implements e_2<SkipQuestionButtonControl> {
  private final a_2<UIInteractionHandler> uiInteractionHandlerProvider;

  private final a_2<ThemingManager> themingManagerProvider;

  public SkipQuestionButtonControl_Factory(
      a_2<UIInteractionHandler> uiInteractionHandlerProvider,
      a_2<ThemingManager> themingManagerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  public static SkipQuestionButtonControl_Factory create(
      a_2<UIInteractionHandler> uiInteractionHandlerProvider,
      a_2<ThemingManager> themingManagerProvider) {
    return new SkipQuestionButtonControl_Factory(uiInteractionHandlerProvider, themingManagerProvider);
  }

  public static SkipQuestionButtonControl newInstance(UIInteractionHandler uiInteractionHandler,
      ThemingManager themingManager) {
    // Argument order is the handler first and the theming manager second, matching the
    // constructor.
    return new SkipQuestionButtonControl(uiInteractionHandler, themingManager);
  }

  @Override
  public SkipQuestionButtonControl get() {
    // Each call queries both providers in turn and builds a new button control.
    return newInstance(uiInteractionHandlerProvider.get(), themingManagerProvider.get());
  }
}
