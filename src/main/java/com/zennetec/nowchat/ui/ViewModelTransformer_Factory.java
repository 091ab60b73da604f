/*
 * Produces ViewModelTransformer objects from six providers: the session information and session
 * context DAOs, Android Resources, a map from MessageType to ItemTransformer, an unread-message
 * helper and an action-message handler. The factory stores the providers at construction and
 * resolves them only when get is called. It then passes the results in fixed order to newInstance,
 * which runs the transformer's constructor. Callers that already hold the dependencies can use
 * newInstance directly and bypass the providers.
 */
package com.zennetec.nowchat.ui;

import android.content.res.Resources;

import com.zennetec.nowchat.helpers.UnreadMessageHelper;
import com.zennetec.nowchat.network.MessageType;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.ui.viewmodeltransformers.ItemTransformer;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class ViewModelTransformer_Factory implements Factory<ViewModelTransformer> {
  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<Resources> resourcesProvider;

  /**
   * The map arrives as a single value from one provider. This factory neither inspects nor copies
   * it, so which message types have an ItemTransformer depends entirely on what that provider
   * returns.
   */
  private final Provider<Map<MessageType, ItemTransformer>> transformersProvider;

  private final Provider<UnreadMessageHelper> unreadMessageHelperProvider;

  private final Provider<ActionMessageHandler> actionMessageHandlerProvider;

  public ViewModelTransformer_Factory(
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<Resources> resourcesProvider,
      Provider<Map<MessageType, ItemTransformer>> transformersProvider,
      Provider<UnreadMessageHelper> unreadMessageHelperProvider,
      Provider<ActionMessageHandler> actionMessageHandlerProvider) {
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.resourcesProvider = resourcesProvider;
    this.transformersProvider = transformersProvider;
    this.unreadMessageHelperProvider = unreadMessageHelperProvider;
    this.actionMessageHandlerProvider = actionMessageHandlerProvider;
  }

  @Override
  public ViewModelTransformer get() {
    // Providers are read left to right in parameter order on every call and nothing is cached, so
    // whatever they return at that moment goes into the new transformer.
    return newInstance(sessionInformationDaoProvider.get(), sessionContextDaoProvider.get(), resourcesProvider.get(), transformersProvider.get(), unreadMessageHelperProvider.get(), actionMessageHandlerProvider.get());
  }

  public static ViewModelTransformer_Factory create(
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<Resources> resourcesProvider,
      Provider<Map<MessageType, ItemTransformer>> transformersProvider,
      Provider<UnreadMessageHelper> unreadMessageHelperProvider,
      Provider<ActionMessageHandler> actionMessageHandlerProvider) {
    return new ViewModelTransformer_Factory(sessionInformationDaoProvider, sessionContextDaoProvider, resourcesProvider, transformersProvider, unreadMessageHelperProvider, actionMessageHandlerProvider);
  }

  /**
   * Static, so it needs no factory instance: callers with the six objects in hand get the same
   * construction that get performs.
   */
  public static ViewModelTransformer newInstance(
      SessionInformationDao sessionInformationDao, SessionContextDao sessionContextDao,
      Resources resources, Map<MessageType, ItemTransformer> transformers,
      UnreadMessageHelper unreadMessageHelper, ActionMessageHandler actionMessageHandler) {
    return new ViewModelTransformer(sessionInformationDao, sessionContextDao, resources, transformers, unreadMessageHelper, actionMessageHandler);
  }
}
