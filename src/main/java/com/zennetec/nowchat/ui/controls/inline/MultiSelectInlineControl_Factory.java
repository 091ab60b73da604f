/*
 * Supplies MultiSelectInlineControl objects to Dagger, building each one with the
 * UIInteractionHandler that the single stored provider returns when get() runs.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiSelectInlineControl_Factory implements Factory<MultiSelectInlineControl> {
  /**
   * Kept as a provider so the handler is looked up lazily, once for each control built.
   */
  private final Provider<UIInteractionHandler> interactionHandlerProvider;

  public MultiSelectInlineControl_Factory(
      Provider<UIInteractionHandler> interactionHandlerProvider) {
    this.interactionHandlerProvider = interactionHandlerProvider;
  }

  public static MultiSelectInlineControl_Factory create(
      Provider<UIInteractionHandler> interactionHandlerProvider) {
    return new MultiSelectInlineControl_Factory(interactionHandlerProvider);
  }

  public static MultiSelectInlineControl newInstance(UIInteractionHandler interactionHandler) {
    return new MultiSelectInlineControl(interactionHandler);
  }

  @Override
  public MultiSelectInlineControl get() {
    // Delegates to newInstance, so both paths build the control the same way.
    return newInstance(interactionHandlerProvider.get());
  }
}
