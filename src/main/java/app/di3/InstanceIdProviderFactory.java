/*
 * Adapts AppModule.resolveTrackingId to a Dagger Factory of String. Unlike most factories here,
 * get() does not resolve its two dependencies. It forwards the AppseePropertiesProvider and
 * ServerPropertiesPreferences providers themselves, and the module decides which to call. The
 * result is returned without a null check, so a null id reaches the injection site.
 */
package app.di3;

import com.zennetec.sdk.analytics.AppseePropertiesProvider;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Supplies a String from AppModule.resolveTrackingId.
 */
public final class InstanceIdProviderFactory implements Factory<String> {
  private final AppModule module;

  private final Provider<AppseePropertiesProvider> analyticsProvider;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  public InstanceIdProviderFactory(AppModule module,
      Provider<AppseePropertiesProvider> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider) {
    this.module = module;
    this.analyticsProvider = analyticsProvider;
    this.propertiesProvider = propertiesProvider;
  }

  @Override
  public String get() {
    // The Providers themselves are passed on, not their values, so AppModule decides whether and
    // when each is resolved.
    return provideString(module, analyticsProvider, propertiesProvider);
  }

  public static InstanceIdProviderFactory create(AppModule module,
      Provider<AppseePropertiesProvider> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider) {
    return new InstanceIdProviderFactory(module, analyticsProvider, propertiesProvider);
  }

  /**
   * Neither dependency is resolved here; doing so would force both to build even when the id does
   * not need them.
   */
  public static String provideString(AppModule instance,
      Provider<AppseePropertiesProvider> analyticsProvider,
      Provider<ServerPropertiesPreferences> propertiesProvider) {
    // Each get() calls resolveTrackingId again, so any caching of the id has to happen in the
    // module or in the providers it is given.
    return instance.resolveTrackingId(analyticsProvider, propertiesProvider);
  }
}
