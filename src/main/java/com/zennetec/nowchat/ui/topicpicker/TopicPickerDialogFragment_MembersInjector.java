/*
 * Fills the injected fields of TopicPickerDialogFragment for Dagger. injectMembers reads each of
 * the four stored providers and sets the Android injector through the DaggerDialogFragment base
 * injector, then the theming manager, interaction handler and topic list adapter through the
 * static inject methods, which each do a single field assignment and can also be called on their
 * own.
 */
package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TopicPickerDialogFragment_MembersInjector implements MembersInjector<TopicPickerDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  /**
   * Unlike the category picker, this adapter depends on a ThemingManager, so whatever the provider
   * yields may be built per call.
   */
  private final Provider<TopicPickerListAdapter> topicListAdapterProvider;

  public TopicPickerDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<TopicPickerListAdapter> topicListAdapterProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.topicListAdapterProvider = topicListAdapterProvider;
  }

  public static MembersInjector<TopicPickerDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<TopicPickerListAdapter> topicListAdapterProvider) {
    return new TopicPickerDialogFragment_MembersInjector(androidInjectorProvider, themingManagerProvider, uiInteractionHandlerProvider, topicListAdapterProvider);
  }

  /**
   * Writes straight to the fragment's field, which must be non-private and visible from this
   * package; a later call replaces the earlier value.
   */
  public static void injectThemingManager(TopicPickerDialogFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectUiInteractionHandler(TopicPickerDialogFragment instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  public static void injectTopicListAdapter(TopicPickerDialogFragment instance,
      TopicPickerListAdapter topicListAdapter) {
    instance.topicListAdapter = topicListAdapter;
  }

  /**
   * The base-class Android injector is set before the three fields here, and all four providers
   * are queried on every call, so injecting the same fragment twice replaces each field with fresh
   * provider results.
   */
  @Override
  public void injectMembers(TopicPickerDialogFragment instance) {
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectTopicListAdapter(instance, topicListAdapterProvider.get());
  }
}
