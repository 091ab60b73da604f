/*
 * Supplies ViewModelDelayQueue instances by combining three providers, for the chat repository, a
 * ViewModelTransformer and the session context DAO, into one constructor call. create wraps the
 * providers, get resolves all three and delegates to newInstance, and newInstance builds the queue
 * from objects already in hand.
 */
package com.zennetec.nowchat.ui;

import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.SessionContextDao;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewModelDelayQueue_Factory implements Factory<ViewModelDelayQueue> {
  private final Provider<ChatRepo> chatRepoProvider;

  private final Provider<ViewModelTransformer> viewModelTransformerProvider;

  private final Provider<SessionContextDao> sessionContextDaoProvider;

  public ViewModelDelayQueue_Factory(Provider<ChatRepo> chatRepoProvider,
      Provider<ViewModelTransformer> viewModelTransformerProvider,
      Provider<SessionContextDao> sessionContextDaoProvider) {
    this.chatRepoProvider = chatRepoProvider;
    this.viewModelTransformerProvider = viewModelTransformerProvider;
    this.sessionContextDaoProvider = sessionContextDaoProvider;
  }

  @Override
  public ViewModelDelayQueue get() {
    // Each get queries all three providers anew and constructs a new queue, so two calls give two
    // distinct queues even when the providers return shared objects.
    return newInstance(chatRepoProvider.get(), viewModelTransformerProvider.get(), sessionContextDaoProvider.get());
  }

  public static ViewModelDelayQueue_Factory create(Provider<ChatRepo> chatRepoProvider,
      Provider<ViewModelTransformer> viewModelTransformerProvider,
      Provider<SessionContextDao> sessionContextDaoProvider) {
    return new ViewModelDelayQueue_Factory(chatRepoProvider, viewModelTransformerProvider, sessionContextDaoProvider);
  }

  public static ViewModelDelayQueue newInstance(ChatRepo chatRepo,
      ViewModelTransformer viewModelTransformer, SessionContextDao sessionContextDao) {
    return new ViewModelDelayQueue(chatRepo, viewModelTransformer, sessionContextDao);
  }
}
