/*
 * Creates ErrorDialogFragment instances with the no-argument constructor and then fills three
 * fields, since the fragment takes nothing through its constructor. It holds the same three
 * providers as ErrorDialogFragment_MembersInjector and calls the same static inject methods. A
 * fragment returned by get() therefore ends up in the same state as one passed through that
 * injector.
 */
package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.network.ThemingManager;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorDialogFragment_Factory implements Factory<ErrorDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  public ErrorDialogFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
  }

  public static ErrorDialogFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ThemingManager> themingManagerProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider) {
    return new ErrorDialogFragment_Factory(
        androidInjectorProvider, themingManagerProvider, uiInteractionHandlerProvider);
  }

  /**
   * Returns a bare fragment with all three dependencies unset, until get() or a MembersInjector
   * fills them.
   */
  public static ErrorDialogFragment newInstance() {
    return new ErrorDialogFragment();
  }

  @Override
  public ErrorDialogFragment get() {
    // DaggerDialogFragment_MembersInjector.injectAndroidInjector runs before the two field injections, matching injectMembers in
    // ErrorDialogFragment_MembersInjector. Keep both sequences in step when changing either.
    ErrorDialogFragment instance = newInstance();
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    ErrorDialogFragment_MembersInjector.injectThemingManager(instance, themingManagerProvider.get());
    ErrorDialogFragment_MembersInjector.injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    // A new fragment is returned on every call, and nothing is cached. If any provider threw
    // above, no fragment is returned at all.
    return instance;
  }
}
