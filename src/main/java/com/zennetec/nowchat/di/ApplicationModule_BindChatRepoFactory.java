/*
 * Supplies ChatRepo by taking a ChatRepoImpl from its provider on each get and handing it to
 * ApplicationModule.bindChatRepo, so code depending on the ChatRepo interface receives the
 * implementation. create only wraps the provider, and nothing is cached here, so every get asks
 * chatRepoImplProvider again.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.ChatRepoImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ApplicationModule_BindChatRepoFactory implements Factory<ChatRepo> {
  private final Provider<ChatRepoImpl> chatRepoImplProvider;

  public ApplicationModule_BindChatRepoFactory(Provider<ChatRepoImpl> chatRepoImplProvider) {
    this.chatRepoImplProvider = chatRepoImplProvider;
  }

  @Override
  public ChatRepo get() {
    return bindChatRepo(chatRepoImplProvider.get());
  }

  public static ApplicationModule_BindChatRepoFactory create(
      Provider<ChatRepoImpl> chatRepoImplProvider) {
    return new ApplicationModule_BindChatRepoFactory(chatRepoImplProvider);
  }

  /**
   * Static so generated components can call it directly; the module result is passed through Preconditions.checkNotNullFromProvides
   * before return.
   */
  public static ChatRepo bindChatRepo(ChatRepoImpl chatRepoImpl) {
    return Preconditions.checkNotNullFromProvides(ApplicationModule.INSTANCE.bindChatRepo(chatRepoImpl));
  }
}
