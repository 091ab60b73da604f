/*
 * Creates MoreMultipartInlineControl objects on demand for Dagger, giving each one the
 * UIInteractionHandler its provider currently supplies. The factory holds only that provider and
 * keeps no other state.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MoreMultipartInlineControl_Factory implements Factory<MoreMultipartInlineControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public MoreMultipartInlineControl_Factory(
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  /**
   * Static counterpart of the constructor; it wraps the provider without resolving it.
   */
  public static MoreMultipartInlineControl_Factory create(
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new MoreMultipartInlineControl_Factory(uiInteractionHandlerProvider);
  }

  public static MoreMultipartInlineControl newInstance(UIInteractionHandler uiInteractionHandler) {
    return new MoreMultipartInlineControl(uiInteractionHandler);
  }

  @Override
  public MoreMultipartInlineControl get() {
    // Resolves the handler and builds a new control on every call.
    return newInstance(uiInteractionHandlerProvider.get());
  }
}
