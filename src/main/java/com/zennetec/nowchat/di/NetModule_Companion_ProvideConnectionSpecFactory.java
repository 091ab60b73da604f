/*
 * Supplies the list of OkHttp ConnectionSpec entries by forwarding to
 * NetModule.Companion.provideConnectionSpec. The NowChat provider is passed through unresolved, so
 * this factory never obtains a NowChat instance itself and the module method decides when to call
 * it.
 */
package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import dagger.internal.Factory;

import java.util.List;

import okhttp3.ConnectionSpec;

import javax.inject.Provider;

public final class NetModule_Companion_ProvideConnectionSpecFactory implements Factory<List<ConnectionSpec>> {
  private final Provider<NowChat> nowChatProvider;

  public NetModule_Companion_ProvideConnectionSpecFactory(
      Provider<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public List<ConnectionSpec> get() {
    return provideConnectionSpec(nowChatProvider);
  }

  public static NetModule_Companion_ProvideConnectionSpecFactory create(
      Provider<NowChat> nowChatProvider) {
    return new NetModule_Companion_ProvideConnectionSpecFactory(nowChatProvider);
  }

  /**
   * Returns the module method's list as is, with no wrapping.
   */
  public static List<ConnectionSpec> provideConnectionSpec(
      Provider<NowChat> nowChatProvider) {
    return NetModule.Companion.provideConnectionSpec(nowChatProvider);
  }
}
