/*
 * Supplies the client type as a String computed by ApplicationModule from the NowChat instance.
 * get asks nowChatProvider for NowChat on every call and stores nothing, so the value is
 * recomputed each time. create wraps the given provider in a fresh factory.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApplicationModule_ProvideClientTypeFactory implements Factory<String> {
  private final Provider<NowChat> nowChatProvider;

  public ApplicationModule_ProvideClientTypeFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public String get() {
    return provideClientType(nowChatProvider.get());
  }

  public static ApplicationModule_ProvideClientTypeFactory create(
      Provider<NowChat> nowChatProvider) {
    return new ApplicationModule_ProvideClientTypeFactory(nowChatProvider);
  }

  /**
   * Returned without Preconditions.checkNotNullFromProvides, directly from
   * ApplicationModule.provideClientType.
   */
  public static String provideClientType(NowChat nowChat) {
    return ApplicationModule.INSTANCE.provideClientType(nowChat);
  }
}
