/*
 * Supplies the map from MessageType to a template object map. It resolves an AssetManager and a
 * Moshi JsonAdapter from their providers and passes both to
 * ChatServiceModule.provideMessageTemplateMap, the module's own static method rather than its
 * companion. The get method does the resolution, and the static method serves callers with
 * resolved arguments.
 */
package com.zennetec.nowchat.di;

import android.content.res.AssetManager;

import com.zennetec.nowchat.network.MessageType;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ChatServiceModule_ProvideMessageTemplateMapFactory implements Factory<Map<MessageType, Map<String, Object>>> {
  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider;

  public ChatServiceModule_ProvideMessageTemplateMapFactory(
      Provider<AssetManager> assetManagerProvider,
      Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.jsonAdapterProvider = jsonAdapterProvider;
  }

  @Override
  public Map<MessageType, Map<String, Object>> get() {
    // Arguments are evaluated left to right, so the asset manager is obtained before the adapter
    // on each get call. No map is cached here.
    return provideMessageTemplateMap(assetManagerProvider.get(), jsonAdapterProvider.get());
  }

  public static ChatServiceModule_ProvideMessageTemplateMapFactory create(
      Provider<AssetManager> assetManagerProvider,
      Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider) {
    return new ChatServiceModule_ProvideMessageTemplateMapFactory(assetManagerProvider, jsonAdapterProvider);
  }

  public static Map<MessageType, Map<String, Object>> provideMessageTemplateMap(
      AssetManager assetManager, JsonAdapter<Map<String, Object>> jsonAdapter) {
    // A null map from the module method raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.provideMessageTemplateMap(assetManager, jsonAdapter));
  }
}
