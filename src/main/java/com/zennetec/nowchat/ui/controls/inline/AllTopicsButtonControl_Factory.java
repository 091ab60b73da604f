/*
 * Creates AllTopicsButtonControl objects wired to a UIInteractionHandler and a ThemingManager.
 * Both come from providers stored at construction and are resolved in that order inside get. They
 * reach the control through newInstance, which can also be used directly when both objects are
 * already available.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AllTopicsButtonControl_Factory implements Factory<AllTopicsButtonControl> {
  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public AllTopicsButtonControl_Factory(Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider) {
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public AllTopicsButtonControl get() {
    // Every control built here gets whatever handler its provider returns, so controls share one
    // handler only if that provider returns the same object each time.
    return newInstance(uiInteractionHandlerProvider.get(), themingManagerProvider.get());
  }

  public static AllTopicsButtonControl_Factory create(
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider) {
    return new AllTopicsButtonControl_Factory(uiInteractionHandlerProvider, themingManagerProvider);
  }

  public static AllTopicsButtonControl newInstance(UIInteractionHandler uiInteractionHandler,
      ThemingManager themingManager) {
    return new AllTopicsButtonControl(uiInteractionHandler, themingManager);
  }
}
