/*
 * Dagger factory for JsonFileReader. create wraps a Context provider and a Gson provider, and each
 * get pulls one of each and builds a new reader through newInstance, so this class keeps no reader
 * of its own.
 */
package app.support;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class JsonFileReaderFactory implements Factory<JsonFileReader> {
   private final Provider<Context> contextProvider;
   private final Provider<Gson> gsonProvider;

   public JsonFileReaderFactory(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
      this.contextProvider = contextProvider;
      this.gsonProvider = gsonProvider;
   }

   public static JsonFileReaderFactory create(Provider<Context> contextProvider, Provider<Gson> gsonProvider) {
      return new JsonFileReaderFactory(contextProvider, gsonProvider);
   }

   /**
    * Static path for callers that already hold a context and a Gson instance.
    */
   public static JsonFileReader newInstance(Context context, Gson gson) {
      return new JsonFileReader(context, gson);
   }

   public JsonFileReader get() {
      return newInstance(this.contextProvider.get(), this.gsonProvider.get());
   }
}
