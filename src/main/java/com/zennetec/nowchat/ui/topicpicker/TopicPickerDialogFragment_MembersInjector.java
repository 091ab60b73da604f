package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.d_2;

import dg.b_2;

import sh.a_2;

/**
 * Member injector for TopicPickerDialogFragment; fields are written after the framework has
 * created the fragment.
 */
public final class TopicPickerDialogFragment_MembersInjector implements b_2<TopicPickerDialogFragment> {
  private final a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final a_2<ThemingManager> themingManagerProvider;

  private final a_2<UIInteractionHandler> uiInteractionHandlerProvider;

  private final a_2<TopicPickerListAdapter> topicListAdapterProvider;

  public TopicPickerDialogFragment_MembersInjector(
      a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      a_2<ThemingManager> themingManagerProvider,
      a_2<UIInteractionHandler> uiInteractionHandlerProvider,
      a_2<TopicPickerListAdapter> topicListAdapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.topicListAdapterProvider = topicListAdapterProvider;
  }

  public static b_2<TopicPickerDialogFragment> create(
      a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      a_2<ThemingManager> themingManagerProvider,
      a_2<UIInteractionHandler> uiInteractionHandlerProvider,
      a_2<TopicPickerListAdapter> topicListAdapterProvider) {
    return new TopicPickerDialogFragment_MembersInjector(androidInjectorProvider, themingManagerProvider, uiInteractionHandlerProvider, topicListAdapterProvider);
  }

  public static void injectThemingManager(TopicPickerDialogFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectUiInteractionHandler(TopicPickerDialogFragment instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  /**
   * Assigns the field directly, so the field must not be private.
   */
  public static void injectTopicListAdapter(TopicPickerDialogFragment instance,
      TopicPickerListAdapter topicListAdapter) {
    instance.topicListAdapter = topicListAdapter;
  }

  @Override
  public void injectMembers(TopicPickerDialogFragment instance) {
    // The base Android injector is set before the theming manager, handler and adapter fields.
    d_2.a(instance, androidInjectorProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    // Each provider is queried once per injectMembers call, so reinjecting may replace the
    // existing references.
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectTopicListAdapter(instance, topicListAdapterProvider.get());
  }
}
