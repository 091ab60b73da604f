/*
 * Injects four dependencies into an existing EndConversationWarningDialogFragment. injectMembers
 * first hands the DispatchingAndroidInjector to the base dialog fragment's injector, then uses
 * this class's three static setters, which assign straight to the fragment's fields.
 * EndConversationWarningDialogFragment_Factory calls the same static setters in the same order, so
 * both paths leave a fragment in the same state.
 */
package com.zennetec.nowchat.ui.views;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EndConversationWarningDialogFragment_MembersInjector implements MembersInjector<EndConversationWarningDialogFragment> {
  /**
   * The Provider fields are held only to be read in injectMembers, and each injection asks every
   * Provider for a value anew.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  private final Provider<NowChat> nowChatProvider;

  public EndConversationWarningDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<NowChat> nowChatProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.themingManagerProvider = themingManagerProvider;
    this.nowChatProvider = nowChatProvider;
  }

  public static MembersInjector<EndConversationWarningDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ThemingManager> themingManagerProvider, Provider<NowChat> nowChatProvider) {
    // Every call returns a new injector over the same four Provider references.
    return new EndConversationWarningDialogFragment_MembersInjector(androidInjectorProvider, uiInteractionHandlerProvider, themingManagerProvider, nowChatProvider);
  }

  @Override
  public void injectMembers(EndConversationWarningDialogFragment instance) {
    // The base-class injector field is set through DaggerDialogFragment_MembersInjector rather
    // than through a setter in this class. If a later get() throws, the fields from earlier steps
    // stay set.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectUiInteractionHandler(instance, uiInteractionHandlerProvider.get());
    injectThemingManager(instance, themingManagerProvider.get());
    injectNowChat(instance, nowChatProvider.get());
  }

  /**
   * The setter assigns the field directly, so uiInteractionHandler, themingManager and nowChat
   * must be visible from this package.
   */
  public static void injectUiInteractionHandler(EndConversationWarningDialogFragment instance,
      UIInteractionHandler uiInteractionHandler) {
    instance.uiInteractionHandler = uiInteractionHandler;
  }

  public static void injectThemingManager(EndConversationWarningDialogFragment instance,
      ThemingManager themingManager) {
    instance.themingManager = themingManager;
  }

  public static void injectNowChat(EndConversationWarningDialogFragment instance,
      NowChat nowChat) {
    instance.nowChat = nowChat;
  }
}
