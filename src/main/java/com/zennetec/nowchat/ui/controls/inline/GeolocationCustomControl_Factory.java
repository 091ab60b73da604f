/*
 * Creates GeolocationCustomControl objects from five providers: the ChatActivity, the session
 * context DAO, a UIInteractionHandler, the NowChat object and a ThemingManager. The factory keeps
 * only the providers. get queries them in that order and hands the results to newInstance, which
 * runs the control's constructor with matching positions. Each get therefore builds a new control
 * from the values the providers return at that moment.
 */
package com.zennetec.nowchat.ui.controls.inline;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.network.ThemingManager;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.ui.ChatActivity;
import com.zennetec.nowchat.ui.UIInteractionHandler;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GeolocationCustomControl_Factory implements Factory<GeolocationCustomControl> {
  private final Provider<ChatActivity> activityProvider;

  /**
   * Supplies a SessionContextDao, the same type the handler and view-model factories request, so
   * whether they all share one DAO depends on how these providers are bound.
   */
  private final Provider<SessionContextDao> sessionContextProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<ThemingManager> themingManagerProvider;

  public GeolocationCustomControl_Factory(Provider<ChatActivity> activityProvider,
      Provider<SessionContextDao> sessionContextProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<NowChat> nowChatProvider, Provider<ThemingManager> themingManagerProvider) {
    this.activityProvider = activityProvider;
    this.sessionContextProvider = sessionContextProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.nowChatProvider = nowChatProvider;
    this.themingManagerProvider = themingManagerProvider;
  }

  @Override
  public GeolocationCustomControl get() {
    return newInstance(activityProvider.get(), sessionContextProvider.get(), uiInteractionHandlerProvider.get(), nowChatProvider.get(), themingManagerProvider.get());
  }

  public static GeolocationCustomControl_Factory create(
      Provider<ChatActivity> activityProvider,
      Provider<SessionContextDao> sessionContextProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<NowChat> nowChatProvider, Provider<ThemingManager> themingManagerProvider) {
    return new GeolocationCustomControl_Factory(activityProvider, sessionContextProvider, uiInteractionHandlerProvider, nowChatProvider, themingManagerProvider);
  }

  /**
   * Static, so callers holding the five objects can build a control without a factory or
   * providers.
   */
  public static GeolocationCustomControl newInstance(ChatActivity activity,
      SessionContextDao sessionContext, UIInteractionHandler uiInteractionHandler, NowChat nowChat,
      ThemingManager themingManager) {
    return new GeolocationCustomControl(activity, sessionContext, uiInteractionHandler, nowChat, themingManager);
  }
}
