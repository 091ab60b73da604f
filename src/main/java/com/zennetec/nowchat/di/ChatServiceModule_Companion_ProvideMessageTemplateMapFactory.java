/*
 * Supplies the map from MessageType to a template object map. It takes an AssetManager and a Moshi
 * JsonAdapter from their providers and hands both to
 * ChatServiceModule.Companion.provideMessageTemplateMap. The get method resolves both providers
 * and delegates to the static provideMessageTemplateMap, which callers holding resolved arguments
 * can also call directly. The create method builds the factory from the two providers.
 */
package com.zennetec.nowchat.di;

import android.content.res.AssetManager;

import com.zennetec.nowchat.network.MessageType;
import com.squareup.moshi.JsonAdapter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

public final class ChatServiceModule_Companion_ProvideMessageTemplateMapFactory implements Factory<Map<MessageType, Map<String, Object>>> {
  private final Provider<AssetManager> assetManagerProvider;

  private final Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider;

  public ChatServiceModule_Companion_ProvideMessageTemplateMapFactory(
      Provider<AssetManager> assetManagerProvider,
      Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.jsonAdapterProvider = jsonAdapterProvider;
  }

  @Override
  public Map<MessageType, Map<String, Object>> get() {
    // Java evaluates arguments left to right, so the asset manager is resolved before the adapter
    // on every get call. The factory keeps no map of its own.
    return provideMessageTemplateMap(assetManagerProvider.get(), jsonAdapterProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideMessageTemplateMapFactory create(
      Provider<AssetManager> assetManagerProvider,
      Provider<JsonAdapter<Map<String, Object>>> jsonAdapterProvider) {
    return new ChatServiceModule_Companion_ProvideMessageTemplateMapFactory(assetManagerProvider, jsonAdapterProvider);
  }

  /**
   * If the companion method returns null, a NullPointerException is raised here instead.
   */
  public static Map<MessageType, Map<String, Object>> provideMessageTemplateMap(
      AssetManager assetManager, JsonAdapter<Map<String, Object>> jsonAdapter) {
    // The companion result is passed through Preconditions.checkNotNullFromProvides before being returned, so callers get exactly
    // the value that call hands back.
    return Preconditions.checkNotNullFromProvides(ChatServiceModule.Companion.provideMessageTemplateMap(assetManager, jsonAdapter));
  }
}
