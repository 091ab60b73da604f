/*
 * Supplies a Moshi JsonAdapter for Map<String, Object> values: get() obtains a Moshi instance from
 * the injected provider and passes it to ChatServiceModule.Companion.provideMessageJsonAdapter,
 * returning the adapter that method builds.
 */
package com.zennetec.nowchat.di;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideMessageJsonAdapterFactory implements Factory<JsonAdapter<Map<String, Object>>> {
  /**
   * Queried on every get(), so the adapter is built from whichever Moshi the provider supplies at
   * that moment; no adapter is cached here.
   */
  private final Provider<Moshi> moshiProvider;

  public ChatServiceModule_Companion_ProvideMessageJsonAdapterFactory(
      Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<Map<String, Object>> get() {
    return provideMessageJsonAdapter(moshiProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideMessageJsonAdapterFactory create(
      Provider<Moshi> moshiProvider) {
    // Returns a new factory per call.
    return new ChatServiceModule_Companion_ProvideMessageJsonAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<Map<String, Object>> provideMessageJsonAdapter(Moshi moshi) {
    // The adapter from the companion is passed through Preconditions.checkNotNullFromProvides before it is returned.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.Companion.provideMessageJsonAdapter(moshi));
  }
}
