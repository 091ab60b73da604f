/*
 * Adapts AppModule.provideRestrictions to a Dagger Factory of PrivacySettings: get() resolves a
 * Component, and the static provideConfig passes it to the module.
 */
package app.di3;

import app.blackberry.Component;
import app.blackberry.PrivacySettings;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies the PrivacySettings that AppModule derives from the given Component.
 */
public final class PrivacySettingsProviderFactory implements Factory<PrivacySettings> {
  private final AppModule module;

  private final Provider<Component> provider;

  public PrivacySettingsProviderFactory(AppModule module, Provider<Component> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public PrivacySettings get() {
    return provideConfig(module, provider.get());
  }

  public static PrivacySettingsProviderFactory create(AppModule module,
      Provider<Component> provider) {
    return new PrivacySettingsProviderFactory(module, provider);
  }

  /**
   * Its output feeds ConfigProviderFactory; a null result throws here instead of there.
   */
  public static PrivacySettings provideConfig(AppModule instance, Component component) {
    // Plain checkNotNull throws a NullPointerException on a null result; each call runs
    // provideRestrictions again with the Component resolved for it.
    return Preconditions.checkNotNull(instance.provideRestrictions(component));
  }
}
