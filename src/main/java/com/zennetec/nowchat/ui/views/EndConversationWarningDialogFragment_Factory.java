/*
 * Builds a fully injected EndConversationWarningDialogFragment on each get() call. It creates the
 * fragment through the no-argument constructor and sets the Android injector through the base
 * dialog fragment's injector. It then sets the three fragment fields through the static setters of
 * EndConversationWarningDialogFragment_MembersInjector, so the field assignments live in that one
 * class.
 */
package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class EndConversationWarningDialogFragment_Factory implements Factory<EndConversationWarningDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  public EndConversationWarningDialogFragment_Factory(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<NowChat> nowChatProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public EndConversationWarningDialogFragment get() {
    // The fragment is constructed first and every Provider is then read once for this instance, so
    // two get() calls yield two distinct fragments.
    EndConversationWarningDialogFragment instance = newInstance();
    // The Android injector is set before the fragment's own fields, which is the same order
    // EndConversationWarningDialogFragment_MembersInjector.injectMembers uses. A field added to
    // the fragment needs a line here as well as one there.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    EndConversationWarningDialogFragment_MembersInjector.injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    EndConversationWarningDialogFragment_MembersInjector.injectThemingManager(instance, themingManagerProvider.get());
    EndConversationWarningDialogFragment_MembersInjector.injectNowChat(instance, nowChatProvider.get());
    return instance;
  }

  public static EndConversationWarningDialogFragment_Factory create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<NowChat> nowChatProvider) {
    return new EndConversationWarningDialogFragment_Factory(androidInjectorProvider, uiInteractionHandlerProvider, themingManagerProvider, nowChatProvider);
  }

  /**
   * Returns the fragment with none of the four injection steps applied.
   */
  public static EndConversationWarningDialogFragment newInstance() {
    return new EndConversationWarningDialogFragment();
  }
}
