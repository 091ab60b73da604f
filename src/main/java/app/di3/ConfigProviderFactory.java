/*
 * Supplies a Config: each get() resolves PrivacySettings from the provider and passes them to
 * AppModule.createCollectionRestrictions, through the static provideConfig that callers may also
 * use directly.
 */
package app.di3;

import app.blackberry.PrivacySettings;
import config.Config;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class ConfigProviderFactory implements Factory<Config> {
  private final AppModule module;

  private final Provider<PrivacySettings> provider;

  public ConfigProviderFactory(AppModule module, Provider<PrivacySettings> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public Config get() {
    return provideConfig(module, provider.get());
  }

  public static ConfigProviderFactory create(AppModule module,
      Provider<PrivacySettings> provider) {
    return new ConfigProviderFactory(module, provider);
  }

  public static Config provideConfig(AppModule instance, PrivacySettings privacySettings) {
    // checkNotNull throws NullPointerException if the module returns null, so consumers never
    // receive a null Config.
    return Preconditions.checkNotNull(instance.createCollectionRestrictions(privacySettings));
  }
}
