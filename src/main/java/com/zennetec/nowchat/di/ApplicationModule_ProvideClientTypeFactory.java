package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import fg.e_2;

import sh.a_2;

public final class ApplicationModule_ProvideClientTypeFactory implements e_2<String> {
  private final a_2<NowChat> nowChatProvider;

  public ApplicationModule_ProvideClientTypeFactory(a_2<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public String get() {
    // Reads the NowChat instance from its provider each call.
    return provideClientType(nowChatProvider.get());
  }

  public static ApplicationModule_ProvideClientTypeFactory create(
      a_2<NowChat> nowChatProvider) {
    return new ApplicationModule_ProvideClientTypeFactory(nowChatProvider);
  }

  /**
   * Returned without j_2.f, directly from ApplicationModule.provideClientType.
   */
  public static String provideClientType(NowChat nowChat) {
    return ApplicationModule.INSTANCE.provideClientType(nowChat);
  }
}
