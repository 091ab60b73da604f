/*
 * Supplies TopicAdapter instances. Each get() asks the provider for a ThemingManager and
 * constructs a new adapter around it, so adapters share a manager only if the binding returns a
 * shared one.
 */
package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicAdapter_Factory implements Factory<TopicAdapter> {
  private final Provider<ThemingManager> themingManagerProvider;

  public TopicAdapter_Factory(Provider<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  public static TopicAdapter_Factory create(Provider<ThemingManager> themingManagerProvider) {
    return new TopicAdapter_Factory(themingManagerProvider);
  }

  /**
   * Direct constructor call for callers that already hold a ThemingManager.
   */
  public static TopicAdapter newInstance(ThemingManager themingManager) {
    return new TopicAdapter(themingManager);
  }

  @Override
  public TopicAdapter get() {
    return newInstance(themingManagerProvider.get());
  }
}
