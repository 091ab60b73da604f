package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import fg.e_2;

import javax.net.SocketFactory;

import sh.a_2;

/**
 * Factory for the socket factory. It forwards the NowChat provider unresolved and leaves all work
 * to the module method.
 */
public final class NetModule_Companion_ProvideSocketFactoryFactory implements e_2<SocketFactory> {
  private final a_2<NowChat> nowChatProvider;

  public NetModule_Companion_ProvideSocketFactoryFactory(a_2<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public SocketFactory get() {
    return provideSocketFactory(nowChatProvider);
  }

  public static NetModule_Companion_ProvideSocketFactoryFactory create(
      a_2<NowChat> nowChatProvider) {
    return new NetModule_Companion_ProvideSocketFactoryFactory(nowChatProvider);
  }

  public static SocketFactory provideSocketFactory(a_2<NowChat> nowChatProvider) {
    // No null check is made on the result here, unlike the Picasso factory.
    return NetModule.Companion.provideSocketFactory(nowChatProvider);
  }
}
