/*
 * Builds TopicPickerListAdapter instances for Dagger from a single ThemingManager provider. get()
 * reads that provider and hands the value to newInstance, which calls the adapter's constructor,
 * while create wraps a provider in a new factory.
 */
package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TopicPickerListAdapter_Factory implements Factory<TopicPickerListAdapter> {
  private final Provider<ThemingManager> themingManagerProvider;

  public TopicPickerListAdapter_Factory(Provider<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public TopicPickerListAdapter get() {
    // A new adapter is built on every call; whether each one shares a ThemingManager depends on
    // how that provider is bound.
    return newInstance(themingManagerProvider.get());
  }

  public static TopicPickerListAdapter_Factory create(
      Provider<ThemingManager> themingManagerProvider) {
    return new TopicPickerListAdapter_Factory(themingManagerProvider);
  }

  public static TopicPickerListAdapter newInstance(ThemingManager themingManager) {
    return new TopicPickerListAdapter(themingManager);
  }
}
