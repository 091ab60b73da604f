/*
 * Injects an ErrorDialogFragment that already exists, in two layers. The dagger.android helper
 * sets the Android injector held by the DaggerDialogFragment base class, and this class's own
 * static methods set the theming manager and the UI interaction handler. Each injectMembers call
 * resolves all three providers again.
 */
package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import javax.inject.Provider;

/**
 * Injects three dependencies: the first through DaggerDialogFragment_MembersInjector.injectAndroidInjector, the other two by direct field assignment.
 */
public final class ErrorDialogFragment_MembersInjector implements MembersInjector<ErrorDialogFragment> {
  /**
   * Its value is only passed on to DaggerDialogFragment_MembersInjector, because that field
   * belongs to the base class and this class has no inject method for it.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public ErrorDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  public static MembersInjector<ErrorDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new ErrorDialogFragment_MembersInjector(
        androidInjectorProvider, themingManagerProvider, uiInteractionHandlerProvider);
  }

  /**
   * Direct assignment, possible only because the field is not private and shares this package. A
   * null argument clears the field.
   */
  public static void injectThemingManager(ErrorDialogFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectUiInteractionHandler(ErrorDialogFragment instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  /**
   * If androidInjectorProvider.get() throws, neither field below is set. If the theming provider
   * throws, only the Android injector is set.
   */
  public void injectMembers(ErrorDialogFragment instance) {
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
  }
}
