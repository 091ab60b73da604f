/*
 * Builds PromotedTopicsButtonControl instances for Dagger. The factory stores one
 * UIInteractionHandler provider, asks it for a handler each time a control is requested and passes
 * the result to the control's constructor.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PromotedTopicsButtonControl_Factory implements Factory<PromotedTopicsButtonControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public PromotedTopicsButtonControl_Factory(
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  public static PromotedTopicsButtonControl_Factory create(
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new PromotedTopicsButtonControl_Factory(uiInteractionHandlerProvider);
  }

  /**
   * Builds a control from a handler the caller already has, without touching the provider.
   */
  public static PromotedTopicsButtonControl newInstance(UIInteractionHandler uiInteractionHandler) {
    return new PromotedTopicsButtonControl(uiInteractionHandler);
  }

  @Override
  public PromotedTopicsButtonControl get() {
    // Produces a separate control on every call.
    return newInstance(uiInteractionHandlerProvider.get());
  }
}
