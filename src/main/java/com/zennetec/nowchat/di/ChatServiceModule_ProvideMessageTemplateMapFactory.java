package com.zennetec.nowchat.di;

import android.content.res.AssetManager;

import com.zennetec.nowchat.network.MessageType;
import com.squareup.moshi.JsonAdapter;

import fg.e_2;
import fg.j_2;

import java.util.Map;

import sh.a_2;

/**
 * Factory building the template map keyed by MessageType from assets and the JSON adapter, using
 * the module's static method rather than the companion.
 */
public final class ChatServiceModule_ProvideMessageTemplateMapFactory implements e_2<Map<MessageType, Map<String, Object>>> {
  private final a_2<AssetManager> assetManagerProvider;

  private final a_2<JsonAdapter<Map<String, Object>>> jsonAdapterProvider;

  public ChatServiceModule_ProvideMessageTemplateMapFactory(
      a_2<AssetManager> assetManagerProvider,
      a_2<JsonAdapter<Map<String, Object>>> jsonAdapterProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.jsonAdapterProvider = jsonAdapterProvider;
  }

  @Override
  public Map<MessageType, Map<String, Object>> get() {
    // Both dependencies are resolved on every get, so the map is rebuilt on each call.
    return provideMessageTemplateMap(assetManagerProvider.get(), jsonAdapterProvider.get());
  }

  public static ChatServiceModule_ProvideMessageTemplateMapFactory create(
      a_2<AssetManager> assetManagerProvider,
      a_2<JsonAdapter<Map<String, Object>>> jsonAdapterProvider) {
    return new ChatServiceModule_ProvideMessageTemplateMapFactory(assetManagerProvider, jsonAdapterProvider);
  }

  public static Map<MessageType, Map<String, Object>> provideMessageTemplateMap(
      AssetManager assetManager, JsonAdapter<Map<String, Object>> jsonAdapter) {
    return j_2.f(ChatServiceModule.provideMessageTemplateMap(assetManager, jsonAdapter));
  }
}
