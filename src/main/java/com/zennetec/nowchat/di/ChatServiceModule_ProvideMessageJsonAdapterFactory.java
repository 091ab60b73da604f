/*
 * Supplies the Moshi JsonAdapter for Map<String, Object> values by resolving a Moshi instance and
 * passing it to ChatServiceModule.provideMessageJsonAdapter. Its type matches the adapter that
 * both message template map factories take as their second dependency.
 */
package com.zennetec.nowchat.di;

import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideMessageJsonAdapterFactory implements Factory<JsonAdapter<Map<String, Object>>> {
  private final Provider<Moshi> moshiProvider;

  public ChatServiceModule_ProvideMessageJsonAdapterFactory(Provider<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<Map<String, Object>> get() {
    // A Moshi instance is requested from the provider on every get call, and the module method
    // runs each time.
    return provideMessageJsonAdapter(moshiProvider.get());
  }

  public static ChatServiceModule_ProvideMessageJsonAdapterFactory create(
      Provider<Moshi> moshiProvider) {
    return new ChatServiceModule_ProvideMessageJsonAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<Map<String, Object>> provideMessageJsonAdapter(Moshi moshi) {
    // The module's adapter is passed through Preconditions.checkNotNullFromProvides before being returned.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideMessageJsonAdapter(moshi));
  }
}
