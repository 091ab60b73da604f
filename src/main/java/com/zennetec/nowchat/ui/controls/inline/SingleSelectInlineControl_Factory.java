/*
 * Supplies SingleSelectInlineControl objects to Dagger, building each with the
 * UIInteractionHandler its stored provider returns when the request is made.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SingleSelectInlineControl_Factory implements Factory<SingleSelectInlineControl> {
  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  public SingleSelectInlineControl_Factory(
      Provider<UIInteractionHandler> interactionHandlerProvider) {
    this.interactionHandlerProvider = interactionHandlerProvider;
  }

  /**
   * Static counterpart of the constructor; the provider is stored, not resolved.
   */
  public static SingleSelectInlineControl_Factory create(
      Provider<UIInteractionHandler> interactionHandlerProvider) {
    return new SingleSelectInlineControl_Factory(interactionHandlerProvider);
  }

  public static SingleSelectInlineControl newInstance(UIInteractionHandler interactionHandler) {
    return new SingleSelectInlineControl(interactionHandler);
  }

  @Override
  public SingleSelectInlineControl get() {
    // Each call resolves the handler and builds a separate control through newInstance.
    return newInstance(interactionHandlerProvider.get());
  }
}
