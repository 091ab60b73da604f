package app.support;

import android.content.Context;

import com.google.gson.Gson;

import fg.e_2;
import sh.a_2;

/**
 * Dagger-style factory building JsonFileReader from context and Gson providers.
 */
public final class JsonFileReaderFactory implements e_2<JsonFileReader> {
   private final a_2<Context> contextProvider;
   private final a_2<Gson> gsonProvider;

   public JsonFileReaderFactory(a_2<Context> contextProvider, a_2<Gson> gsonProvider) {
      this.contextProvider = contextProvider;
      this.gsonProvider = gsonProvider;
   }

   public static JsonFileReaderFactory create(a_2<Context> contextProvider, a_2<Gson> gsonProvider) {
      return new JsonFileReaderFactory(contextProvider, gsonProvider);
   }

   /**
    * Builds a new reader on every call; nothing is cached.
    */
   public static JsonFileReader newInstance(Context context, Gson gson) {
      return new JsonFileReader(context, gson);
   }

   public JsonFileReader get() {
      // Pulls fresh values from both providers each time get is called.
      return newInstance(this.contextProvider.get(), this.gsonProvider.get());
   }
}
