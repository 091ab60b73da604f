/*
 * Builds a Gson by resolving a GsonBuilder from its provider on each get call and passing it to
 * ServiceModule.buildGson. The factory keeps no Gson, so every call asks the module to build
 * again. A null result becomes a NullPointerException.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GsonProviderFactory implements Factory<com.google.gson.Gson> {
  private final ServiceModule module;

  private final Provider<com.google.gson.GsonBuilder> gsonBuilderProvider;

  public GsonProviderFactory(ServiceModule module, Provider<com.google.gson.GsonBuilder> gsonBuilderProvider) {
    this.module = module;
    this.gsonBuilderProvider = gsonBuilderProvider;
  }

  public static GsonProviderFactory create(ServiceModule module,
      Provider<com.google.gson.GsonBuilder> gsonBuilderProvider) {
    return new GsonProviderFactory(module, gsonBuilderProvider);
  }

  public static com.google.gson.Gson provideGson(ServiceModule instance, com.google.gson.GsonBuilder gsonBuilder) {
    return Preconditions.checkNotNullFromProvides(instance.buildGson(gsonBuilder));
  }

  @Override
  public com.google.gson.Gson get() {
    return provideGson(module, gsonBuilderProvider.get());
  }
}
