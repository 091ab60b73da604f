/*
 * Supplies a SecurityPolicy built by AppModule from server properties and a Context. Each get()
 * resolves the Context immediately but passes the properties Provider itself, so
 * createSecurityPolicy decides when, and how often, to read the preferences. The static
 * provideSecurityPolicy takes the same arguments, so callers can skip the factory object.
 */
package app.di3;

import android.content.Context;
import com.zennetec.sdk.SecurityPolicy;
import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class SecurityPolicyFactory implements Factory<SecurityPolicy> {
  private final AppModule module;

  private final Provider<ServerPropertiesPreferences> propertiesProvider;

  private final Provider<Context> contextProvider;

  public SecurityPolicyFactory(AppModule module,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<Context> contextProvider) {
    this.module = module;
    this.propertiesProvider = propertiesProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SecurityPolicy get() {
    return provideSecurityPolicy(module, propertiesProvider, contextProvider.get());
  }

  public static SecurityPolicyFactory create(AppModule module,
      Provider<ServerPropertiesPreferences> propertiesProvider,
      Provider<Context> contextProvider) {
    return new SecurityPolicyFactory(module, propertiesProvider, contextProvider);
  }

  public static SecurityPolicy provideSecurityPolicy(AppModule instance,
      Provider<ServerPropertiesPreferences> properties, Context context) {
    // A null policy from the module throws NullPointerException here.
    return Preconditions.checkNotNull(instance.createSecurityPolicy(properties, context));
  }
}
