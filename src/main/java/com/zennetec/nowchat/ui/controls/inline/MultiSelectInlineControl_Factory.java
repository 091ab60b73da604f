package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;

import fg.e_2;

import sh.a_2;

/**
 * Creates multi-select controls, pulling the interaction handler from the provider on each
 * request.
 */
public final class MultiSelectInlineControl_Factory implements e_2<MultiSelectInlineControl> {
  private final a_2<UIInteractionHandler> interactionHandlerProvider;

  public MultiSelectInlineControl_Factory(
      a_2<UIInteractionHandler> interactionHandlerProvider) {
    this.interactionHandlerProvider = interactionHandlerProvider;
  }

  public static MultiSelectInlineControl_Factory create(
      a_2<UIInteractionHandler> interactionHandlerProvider) {
    return new MultiSelectInlineControl_Factory(interactionHandlerProvider);
  }

  /**
   * Lets callers pass a handler directly when no provider is involved.
   */
  public static MultiSelectInlineControl newInstance(UIInteractionHandler interactionHandler) {
    return new MultiSelectInlineControl(interactionHandler);
  }

  @Override
  public MultiSelectInlineControl get() {
    // Returns a new control on every call; repeated calls never return the same object.
    return newInstance(interactionHandlerProvider.get());
  }
}
