package com.zennetec.nowchat.di;

import com.zennetec.nowchat.repo.ChatRepo;
import com.zennetec.nowchat.repo.ChatRepoImpl;

import fg.e_2;
import fg.j_2;

import sh.a_2;

public final class ApplicationModule_BindChatRepoFactory implements e_2<ChatRepo> {
  private final a_2<ChatRepoImpl> chatRepoImplProvider;

  public ApplicationModule_BindChatRepoFactory(a_2<ChatRepoImpl> chatRepoImplProvider) {
    this.chatRepoImplProvider = chatRepoImplProvider;
  }

  @Override
  public ChatRepo get() {
    // A fresh ChatRepoImpl is asked of the provider on each call unless that provider caches.
    return bindChatRepo(chatRepoImplProvider.get());
  }

  public static ApplicationModule_BindChatRepoFactory create(
      a_2<ChatRepoImpl> chatRepoImplProvider) {
    return new ApplicationModule_BindChatRepoFactory(chatRepoImplProvider);
  }

  /**
   * Static so generated components can call it directly; the module result is passed through j_2.f
   * before return.
   */
  public static ChatRepo bindChatRepo(ChatRepoImpl chatRepoImpl) {
    return j_2.f(ApplicationModule.INSTANCE.bindChatRepo(chatRepoImpl));
  }
}
