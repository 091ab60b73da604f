/*
 * Produces an AppAuth AuthorizationService from the Android context, custom-tab settings and
 * connection builder, each resolved from its provider at get time and passed to
 * AuthServiceModule.createAuthService. No instance is kept, so every get call asks the module
 * again and may yield a separate service.
 */
package app.di4;

import android.content.Context;
import net.openid.appauth.connectivity.ConnectionBuilder;
import app.blackberry.CustomTabsSettings;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthServiceFactory implements Factory<net.openid.appauth.AuthorizationService> {
  private final AuthServiceModule module;

  private final Provider<Context> contextProvider;

  private final Provider<CustomTabsSettings> customTabsSettingsProvider;

  private final Provider<ConnectionBuilder> authConfigProvider;

  public AuthServiceFactory(AuthServiceModule module, Provider<Context> contextProvider,
      Provider<CustomTabsSettings> customTabsSettingsProvider,
      Provider<ConnectionBuilder> authConfigProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.customTabsSettingsProvider = customTabsSettingsProvider;
    this.authConfigProvider = authConfigProvider;
  }

  public static AuthServiceFactory create(AuthServiceModule module,
      Provider<Context> contextProvider,
      Provider<CustomTabsSettings> customTabsSettingsProvider,
      Provider<ConnectionBuilder> authConfigProvider) {
    return new AuthServiceFactory(module, contextProvider, customTabsSettingsProvider, authConfigProvider);
  }

  /**
   * The module result is returned directly here, without the
   * Preconditions.checkNotNullFromProvides wrap that the other factories in this package use.
   */
  public static net.openid.appauth.AuthorizationService provideAuthService(AuthServiceModule instance,
      Context context, CustomTabsSettings customTabsSettings,
      ConnectionBuilder authConfigProvider) {
    return instance.createAuthService(context, customTabsSettings, authConfigProvider);
  }

  @Override
  public net.openid.appauth.AuthorizationService get() {
    // Providers are read in argument order: context, custom-tab settings, then the
    // ConnectionBuilder from authConfigProvider, which is passed on as a resolved value.
    return provideAuthService(module, contextProvider.get(), customTabsSettingsProvider.get(), authConfigProvider.get());
  }
}
