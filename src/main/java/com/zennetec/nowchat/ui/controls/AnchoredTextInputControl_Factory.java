/*
 * Creates AnchoredTextInputControl objects from a single ThemingManager provider, queried afresh
 * on each get. Unlike the shared factories used for dependency-free controls, create returns a new
 * factory around that provider every time. newInstance holds the one constructor call.
 */
package com.zennetec.nowchat.ui.controls;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnchoredTextInputControl_Factory implements Factory<AnchoredTextInputControl> {
  private final Provider<ThemingManager> themingManagerProvider;

  public AnchoredTextInputControl_Factory(Provider<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public AnchoredTextInputControl get() {
    return newInstance(themingManagerProvider.get());
  }

  public static AnchoredTextInputControl_Factory create(
      Provider<ThemingManager> themingManagerProvider) {
    return new AnchoredTextInputControl_Factory(themingManagerProvider);
  }

  public static AnchoredTextInputControl newInstance(ThemingManager themingManager) {
    return new AnchoredTextInputControl(themingManager);
  }
}
