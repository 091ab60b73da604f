/*
 * Creates BooleanControl objects, each given the UIInteractionHandler its provider returns when
 * get is called.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BooleanControl_Factory implements Factory<BooleanControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public BooleanControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  @Override
  public BooleanControl get() {
    // The provider is consulted on each call rather than once at construction, so building this
    // factory never causes a handler to be created.
    return newInstance(uiInteractionHandlerProvider.get());
  }

  public static BooleanControl_Factory create(
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new BooleanControl_Factory(uiInteractionHandlerProvider);
  }

  public static BooleanControl newInstance(UIInteractionHandler uiInteractionHandler) {
    return new BooleanControl(uiInteractionHandler);
  }
}
