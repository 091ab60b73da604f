/*
 * Builds ChatAndroidViewModel objects for Dagger from sixteen dependencies: repositories, DAOs,
 * network services, UI handlers and a speech recognizer. The factory holds one provider per
 * dependency and does nothing until get() is called. Then fifteen providers are resolved, and the
 * speech recognizer provider is passed through unresolved. The constructor, create() and
 * newInstance() all take their parameters in the same order that the view model constructor
 * expects.
 */
package com.zennetec.nowchat.viewmodel;

import android.speech.SpeechRecognizer;

import com.zennetec.nowchat.NowChat;
import com.zennetec.nowchat.chatAgentState.ChatAgentStateRepository;
import com.zennetec.nowchat.helpers.NetworkChangeHandler;
import com.zennetec.nowchat.network.ChatService;
import com.zennetec.nowchat.network.ContactSupportManager;
import com.zennetec.nowchat.network.ConversationHistory;
import com.zennetec.nowchat.network.handlers.ActionMessageHandler;
import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;
import com.zennetec.nowchat.repo.SessionInformationDao;
import com.zennetec.nowchat.repo.TopicRepo;
import com.zennetec.nowchat.ui.SessionStateUIHandler;
import com.zennetec.nowchat.ui.UIInteractionHandler;
import com.zennetec.nowchat.ui.ViewModelDelayQueue;
import com.zennetec.nowchat.ui.ViewModelTransformer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatAndroidViewModel_Factory implements Factory<ChatAndroidViewModel> {
  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<TopicRepo> topicRepoProvider;

  private final Provider<ViewModelTransformer> chatTransformerProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  private final Provider<NowChat> nowChatProvider;

  private final Provider<ConversationHistory> conversationHistoryProvider;

  private final Provider<ViewModelDelayQueue> viewModelDelayQueueProvider;

  /**
   * This is the only dependency that reaches the view model as a Provider, so the factory never
   * asks it for a SpeechRecognizer.
   */
  private final Provider<SpeechRecognizer> speechRecognizerProvider;

  private final Provider<ChatService> chatServiceProvider;

  private final Provider<UIInteractionHandler> uiInteractionHandlerProvider;

  private final Provider<ContactSupportManager> contactSupportManagerProvider;

  private final Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider;

  private final Provider<ActionMessageHandler> actionMessageHandlerProvider;

  private final Provider<SessionInformationDao> sessionInformationDaoProvider;

  private final Provider<NetworkChangeHandler> networkChangeHandlerProvider;

  private final Provider<SessionStateUIHandler> sessionStateUIHandlerProvider;

  /**
   * Stores each provider without calling it, so building the factory creates none of the
   * dependencies.
   */
  public ChatAndroidViewModel_Factory(Provider<ChatRepo> chatRepoProvider,
      Provider<TopicRepo> topicRepoProvider,
      Provider<ViewModelTransformer> chatTransformerProvider,
      Provider<SessionContextDao> sessionContextDaoProvider,
      Provider<NowChat> nowChatProvider,
      Provider<ConversationHistory> conversationHistoryProvider,
      Provider<ViewModelDelayQueue> viewModelDelayQueueProvider,
      Provider<SpeechRecognizer> speechRecognizerProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider,
      Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider,
      Provider<ActionMessageHandler> actionMessageHandlerProvider,
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<NetworkChangeHandler> networkChangeHandlerProvider,
      Provider<SessionStateUIHandler> sessionStateUIHandlerProvider) {
    this.chatRepoProvider = chatRepoProvider;
    this.topicRepoProvider = topicRepoProvider;
    this.chatTransformerProvider = chatTransformerProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
    this.nowChatProvider = nowChatProvider;
    this.conversationHistoryProvider = conversationHistoryProvider;
    this.viewModelDelayQueueProvider = viewModelDelayQueueProvider;
    this.speechRecognizerProvider = speechRecognizerProvider;
    this.chatServiceProvider = chatServiceProvider;
    this.uiInteractionHandlerProvider = uiInteractionHandlerProvider;
    this.contactSupportManagerProvider = contactSupportManagerProvider;
    this.chatAgentStateRepositoryProvider = chatAgentStateRepositoryProvider;
    this.actionMessageHandlerProvider = actionMessageHandlerProvider;
    this.sessionInformationDaoProvider = sessionInformationDaoProvider;
    this.networkChangeHandlerProvider = networkChangeHandlerProvider;
    this.sessionStateUIHandlerProvider = sessionStateUIHandlerProvider;
  }

  /**
   * Each call builds a new view model and asks every resolved provider again for its value.
   */
  @Override
  public ChatAndroidViewModel get() {
    // Java evaluates arguments left to right, so the providers are asked in the listed order,
    // starting with the chat repository and ending with the session state UI handler. The eighth
    // argument is the speech recognizer provider itself, not its result, so no SpeechRecognizer is
    // obtained here. If any provider throws, the providers after it are not asked and no view
    // model is built.
    return newInstance(chatRepoProvider.get(), topicRepoProvider.get(), chatTransformerProvider.get(), sessionContextDaoProvider.get(), nowChatProvider.get(), conversationHistoryProvider.get(), viewModelDelayQueueProvider.get(), speechRecognizerProvider, chatServiceProvider.get(), uiInteractionHandlerProvider.get(), contactSupportManagerProvider.get(), chatAgentStateRepositoryProvider.get(), actionMessageHandlerProvider.get(), sessionInformationDaoProvider.get(), networkChangeHandlerProvider.get(), sessionStateUIHandlerProvider.get());
  }

  /**
   * Gives the same result as the constructor, with the parameters in the same order.
   */
  public static ChatAndroidViewModel_Factory create(Provider<ChatRepo> chatRepoProvider,
      Provider<TopicRepo> topicRepoProvider, Provider<ViewModelTransformer> chatTransformerProvider,
      Provider<SessionContextDao> sessionContextDaoProvider, Provider<NowChat> nowChatProvider,
      Provider<ConversationHistory> conversationHistoryProvider,
      Provider<ViewModelDelayQueue> viewModelDelayQueueProvider,
      Provider<SpeechRecognizer> speechRecognizerProvider,
      Provider<ChatService> chatServiceProvider,
      Provider<UIInteractionHandler> uiInteractionHandlerProvider,
      Provider<ContactSupportManager> contactSupportManagerProvider,
      Provider<ChatAgentStateRepository> chatAgentStateRepositoryProvider,
      Provider<ActionMessageHandler> actionMessageHandlerProvider,
      Provider<SessionInformationDao> sessionInformationDaoProvider,
      Provider<NetworkChangeHandler> networkChangeHandlerProvider,
      Provider<SessionStateUIHandler> sessionStateUIHandlerProvider) {
    // Every parameter has a distinct type, so passing two providers in the wrong order here would
    // fail to compile rather than wire the wrong dependency.
    return new ChatAndroidViewModel_Factory(chatRepoProvider, topicRepoProvider, chatTransformerProvider, sessionContextDaoProvider, nowChatProvider, conversationHistoryProvider, viewModelDelayQueueProvider, speechRecognizerProvider, chatServiceProvider, uiInteractionHandlerProvider, contactSupportManagerProvider, chatAgentStateRepositoryProvider, actionMessageHandlerProvider, sessionInformationDaoProvider, networkChangeHandlerProvider, sessionStateUIHandlerProvider);
  }

  /**
   * Accepts resolved values for every dependency except the speech recognizer, which stays a
   * Provider, so a direct caller must supply a provider for it.
   */
  public static ChatAndroidViewModel newInstance(ChatRepo chatRepo, TopicRepo topicRepo,
      ViewModelTransformer chatTransformer, SessionContextDao sessionContextDao, NowChat nowChat,
      ConversationHistory conversationHistory, ViewModelDelayQueue viewModelDelayQueue,
      Provider<SpeechRecognizer> speechRecognizerProvider, ChatService chatService,
      UIInteractionHandler uiInteractionHandler, ContactSupportManager contactSupportManager,
      ChatAgentStateRepository chatAgentStateRepository, ActionMessageHandler actionMessageHandler,
      SessionInformationDao sessionInformationDao, NetworkChangeHandler networkChangeHandler,
      SessionStateUIHandler sessionStateUIHandler) {
    // Forwards all sixteen arguments unchanged, and in the same order, to the view model
    // constructor.
    return new ChatAndroidViewModel(chatRepo, topicRepo, chatTransformer, sessionContextDao, nowChat, conversationHistory, viewModelDelayQueue, speechRecognizerProvider, chatService, uiInteractionHandler, contactSupportManager, chatAgentStateRepository, actionMessageHandler, sessionInformationDao, networkChangeHandler, sessionStateUIHandler);
  }
}
