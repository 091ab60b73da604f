package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.d_2;

import dagger.internal.Factory;

import sh.a_2;

/**
 * Builds an EndConversationWarningDialogFragment by constructing it and then injecting all four
 * members, in the same order as the members injector uses.
 */
public final class EndConversationWarningDialogFragment_Factory implements Factory<EndConversationWarningDialogFragment> {
  private final a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final a_2<UIInteractionHandler> uiInteractionHandlerProvider;

  private final a_2<ThemingManager> themingManagerProvider;

  private final a_2<NowChat> nowChatProvider;

  public EndConversationWarningDialogFragment_Factory(
      a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      a_2<UIInteractionHandler> uiInteractionHandlerProvider,
      a_2<ThemingManager> themingManagerProvider, a_2<NowChat> nowChatProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public EndConversationWarningDialogFragment get() {
    // The fragment is created with its no-argument constructor first, so no injected field is
    // available to that constructor.
    EndConversationWarningDialogFragment instance = newInstance();
    // The android injector goes in before the class's own fields, matching the
    // inherited-then-declared order of
    // EndConversationWarningDialogFragment_MembersInjector.injectMembers.
    d_2.a(instance, androidInjectorProvider.get());
    EndConversationWarningDialogFragment_MembersInjector.injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    EndConversationWarningDialogFragment_MembersInjector.injectThemingManager(instance, themingManagerProvider.get());
    EndConversationWarningDialogFragment_MembersInjector.injectNowChat(instance, nowChatProvider.get());
    return instance;
  }

  /**
   * Argument order must match the constructor, since each provider is bound by position.
   */
  public static EndConversationWarningDialogFragment_Factory create(
      a_2<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      a_2<UIInteractionHandler> uiInteractionHandlerProvider,
      a_2<ThemingManager> themingManagerProvider, a_2<NowChat> nowChatProvider) {
    return new EndConversationWarningDialogFragment_Factory(androidInjectorProvider, uiInteractionHandlerProvider, themingManagerProvider, nowChatProvider);
  }

  public static EndConversationWarningDialogFragment newInstance() {
    return new EndConversationWarningDialogFragment();
  }
}
