package com.zennetec.nowchat.di;

import com.zennetec.nowchat.NowChat;

import fg.e_2;

import java.util.List;

import jj.l_2;

import sh.a_2;

/**
 * Factory for the list of connection specs. The NowChat provider is passed unresolved, so the
 * NowChat instance is read only when the module method chooses.
 */
public final class NetModule_Companion_ProvideConnectionSpecFactory implements e_2<List<l_2>> {
  private final a_2<NowChat> nowChatProvider;

  public NetModule_Companion_ProvideConnectionSpecFactory(
      a_2<NowChat> nowChatProvider) {
    this.nowChatProvider = nowChatProvider;
  }

  @Override
  public List<l_2> get() {
    return provideConnectionSpec(nowChatProvider);
  }

  public static NetModule_Companion_ProvideConnectionSpecFactory create(
      a_2<NowChat> nowChatProvider) {
    return new NetModule_Companion_ProvideConnectionSpecFactory(nowChatProvider);
  }

  public static List<l_2> provideConnectionSpec(
      a_2<NowChat> nowChatProvider) {
    return NetModule.Companion.provideConnectionSpec(nowChatProvider);
  }
}
