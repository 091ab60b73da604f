/*
 * Fills the injected fields of CategoryTopicPickerDialogFragment for Dagger. The four Providers
 * are stored at construction; injectMembers then reads each one and writes the result into the
 * fragment, first the Android injector through DaggerDialogFragment_MembersInjector, then the list
 * adapter, theming manager and interaction handler through the static inject methods. Those static
 * methods only assign a field, so they can also be called directly on a fragment with values
 * already in hand.
 */
package com.zennetec.nowchat.ui.topicpicker;

import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoryTopicPickerDialogFragment_MembersInjector implements MembersInjector<CategoryTopicPickerDialogFragment> {
  /**
   * This injector belongs to the DaggerDialogFragment base class and is applied through that
   * class's own members injector rather than a method in this one.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public CategoryTopicPickerDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.topicPickerListAdapterProvider = topicPickerListAdapterProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  /**
   * Provider order is Android injector, list adapter, theming manager, interaction handler,
   * matching the constructor; swapping two providers of the same type would compile but wire the
   * wrong values.
   */
  public static MembersInjector<CategoryTopicPickerDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<CategoryTopicPickerListAdapter> topicPickerListAdapterProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new CategoryTopicPickerDialogFragment_MembersInjector(androidInjectorProvider, topicPickerListAdapterProvider, themingManagerProvider, uiInteractionHandlerProvider);
  }

  /**
   * Writes straight to the fragment's field, so that field must be non-private and visible from
   * this package; each call overwrites any earlier value.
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
   * The Android injector is set first via DaggerDialogFragment_MembersInjector.injectAndroidInjector, then the three fields; all four providers are
   * queried on each call.
   */
  @Override
  public void injectMembers(CategoryTopicPickerDialogFragment instance) {
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectTopicPickerListAdapter(instance, topicPickerListAdapterProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
  }
}
