package com.zennetec.nowchat.di;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import fg.e_2;
import fg.j_2;

import java.util.Map;

import sh.a_2;

/**
 * Factory building the Map adapter from the Moshi instance supplied by its provider.
 */
public final class ChatServiceModule_ProvideMessageJsonAdapterFactory implements e_2<JsonAdapter<Map<String, Object>>> {
  private final a_2<Moshi> moshiProvider;

  public ChatServiceModule_ProvideMessageJsonAdapterFactory(a_2<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<Map<String, Object>> get() {
    return provideMessageJsonAdapter(moshiProvider.get());
  }

  public static ChatServiceModule_ProvideMessageJsonAdapterFactory create(
      a_2<Moshi> moshiProvider) {
    return new ChatServiceModule_ProvideMessageJsonAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<Map<String, Object>> provideMessageJsonAdapter(Moshi moshi) {
    // The module's adapter is passed through j_2.f before being returned.
    return j_2.f(ChatServiceModule.provideMessageJsonAdapter(moshi));
  }
}
