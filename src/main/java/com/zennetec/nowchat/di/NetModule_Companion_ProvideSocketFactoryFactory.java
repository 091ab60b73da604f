/*
 * Supplies a javax.net SocketFactory by forwarding to NetModule.Companion.provideSocketFactory.
 * The NowChat provider is passed along unresolved, so obtaining NowChat is left to the module
 * method.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Factory;

import javax.net.SocketFactory;

import javax.inject.Provider;

public final class NetModule_Companion_ProvideSocketFactoryFactory implements Factory<SocketFactory> {
  private final Provider<NowChat> nowChatProvider;

  public NetModule_Companion_ProvideSocketFactoryFactory(Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public SocketFactory get() {
    return provideSocketFactory(nowChatProvider);
  }

  public static NetModule_Companion_ProvideSocketFactoryFactory create(
      Provider<NowChat> nowChatProvider) {
    return new NetModule_Companion_ProvideSocketFactoryFactory(nowChatProvider);
  }

  /**
   * Static path shared by get() and by callers that hold only the NowChat provider.
   */
  public static SocketFactory provideSocketFactory(Provider<NowChat> nowChatProvider) {
    return NetModule.Companion.provideSocketFactory(nowChatProvider);
  }
}
