package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.d_2;

import dg.b_2;

import sh.a_2;

/**
 * Fills the injectable fields of CategoryTopicPickerDialogFragment after the fragment exists,
 * since Android creates fragments itself and constructor injection is not available.
 */
public final class CategoryTopicPickerDialogFragment_MembersInjector implements b_2<CategoryTopicPickerDialogFragment> {
  private final a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final a_2<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider;

  private final a_2<ThemingManager> themingManagerProvider;

  private final a_2<UIInteractionHandler> uiInteractionHandlerProvider;

  public CategoryTopicPickerDialogFragment_MembersInjector(
      a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      a_2<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider,
      a_2<ThemingManager> themingManagerProvider,
      a_2<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.topicPickerListAdapterProvider = topicPickerListAdapterProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  public static b_2<CategoryTopicPickerDialogFragment> create(
      a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      a_2<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider,
      a_2<ThemingManager> themingManagerProvider,
      a_2<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new CategoryTopicPickerDialogFragment_MembersInjector(androidInjectorProvider, topicPickerListAdapterProvider, themingManagerProvider, uiInteractionHandlerProvider);
  }

  /**
   * Writes the field directly, so it must stay non-private and visible to this package.
   */
  public static void injectTopicPickerListAdapter(CategoryTopicPickerDialogFragment instance,
      CategoryTopicPickerListAdapter topicPickerListAdapter) {
    instance.topicPickerListAdapter = topicPickerListAdapter;
  }

  public static void injectThemingManager(CategoryTopicPickerDialogFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectUiInteractionHandler(CategoryTopicPickerDialogFragment instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  /**
   * The Android injector is set first via d_2.a, then the three fields; all four providers are
   * queried on each call.
   */
  @Override
  public void injectMembers(CategoryTopicPickerDialogFragment instance) {
    // Runs before the fragment's own fields are assigned, keeping the same order as the base
    // injection step.
    d_2.a(instance, androidInjectorProvider.get());
    injectTopicPickerListAdapter(instance, topicPickerListAdapterProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
  }
}
