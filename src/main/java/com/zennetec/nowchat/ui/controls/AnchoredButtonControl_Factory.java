/*
 * Creates AnchoredButtonControl objects whose only dependency is a ThemingManager, read from a
 * provider each time get runs. create wraps the provider in a new factory, and newInstance
 * performs the constructor call for both get and direct callers.
 */
package com.zennetec.nowchat.ui.controls;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnchoredButtonControl_Factory implements Factory<AnchoredButtonControl> {
  private final Provider<ThemingManager> themingManagerProvider;

  public AnchoredButtonControl_Factory(Provider<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public AnchoredButtonControl get() {
    return newInstance(themingManagerProvider.get());
  }

  public static AnchoredButtonControl_Factory create(
      Provider<ThemingManager> themingManagerProvider) {
    return new AnchoredButtonControl_Factory(themingManagerProvider);
  }

  public static AnchoredButtonControl newInstance(ThemingManager themingManager) {
    return new AnchoredButtonControl(themingManager);
  }
}
