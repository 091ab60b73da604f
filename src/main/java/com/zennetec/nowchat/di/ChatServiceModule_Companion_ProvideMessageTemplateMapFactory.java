package com.zennetec.nowchat.di;

import android.content.res.AssetManager;

import com.zennetec.nowchat.network.MessageType;
import com.squareup.moshi.JsonAdapter;

import fg.e_2;
import fg.j_2;

import java.util.Map;

import sh.a_2;

/**
 * Factory that builds the message template map keyed by MessageType by delegating to the module's
 * companion provider on every get call; it keeps no instance of its own.
 */
public final class ChatServiceModule_Companion_ProvideMessageTemplateMapFactory implements e_2<Map<MessageType, Map<String, Object>>> {
  private final a_2<AssetManager> assetManagerProvider;

  private final a_2<JsonAdapter<Map<String, Object>>> jsonAdapterProvider;

  public ChatServiceModule_Companion_ProvideMessageTemplateMapFactory(
      a_2<AssetManager> assetManagerProvider,
      a_2<JsonAdapter<Map<String, Object>>> jsonAdapterProvider) {
    this.assetManagerProvider = assetManagerProvider;
    this.jsonAdapterProvider = jsonAdapterProvider;
  }

  @Override
  public Map<MessageType, Map<String, Object>> get() {
    return provideMessageTemplateMap(assetManagerProvider.get(), jsonAdapterProvider.get());
  }

  public static ChatServiceModule_Companion_ProvideMessageTemplateMapFactory create(
      a_2<AssetManager> assetManagerProvider,
      a_2<JsonAdapter<Map<String, Object>>> jsonAdapterProvider) {
    return new ChatServiceModule_Companion_ProvideMessageTemplateMapFactory(assetManagerProvider, jsonAdapterProvider);
  }

  public static Map<MessageType, Map<String, Object>> provideMessageTemplateMap(
      AssetManager assetManager, JsonAdapter<Map<String, Object>> jsonAdapter) {
    // The companion result is passed through j_2.f before being returned, so callers get exactly
    // the value that call hands back.
    return j_2.f(ChatServiceModule.Companion.provideMessageTemplateMap(assetManager, jsonAdapter));
  }
}
