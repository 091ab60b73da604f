package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;

import fg.e_2;

import sh.a_2;

/**
 * Each get() builds a new TopicPickerListAdapter, passing in the theming manager resolved at that
 * moment.
 */
public final class TopicPickerListAdapter_Factory implements e_2<TopicPickerListAdapter> {
  private final a_2<ThemingManager> themingManagerProvider;

  public TopicPickerListAdapter_Factory(a_2<ThemingManager> themingManagerProvider) {
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public TopicPickerListAdapter get() {
    return newInstance(themingManagerProvider.get());
  }

  public static TopicPickerListAdapter_Factory create(
      a_2<ThemingManager> themingManagerProvider) {
    return new TopicPickerListAdapter_Factory(themingManagerProvider);
  }

  /**
   * Construction path for callers that already hold a ThemingManager, skipping the provider.
   */
  public static TopicPickerListAdapter newInstance(ThemingManager themingManager) {
    return new TopicPickerListAdapter(themingManager);
  }
}
