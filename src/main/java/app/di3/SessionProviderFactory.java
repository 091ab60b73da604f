/*
 * Supplies a SessionStore: each get() resolves a CrashReporter from the provider and passes it to
 * AppModule.createTelemetry through the static provideSession.
 */
package app.di3;

import app.support.SessionStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import errorreporting.CrashReporter;
import javax.inject.Provider;

public final class SessionProviderFactory implements Factory<SessionStore> {
  private final AppModule module;

  private final Provider<CrashReporter> provider;

  public SessionProviderFactory(AppModule module, Provider<CrashReporter> provider) {
    this.module = module;
    this.provider = provider;
  }

  @Override
  public SessionStore get() {
    return provideSession(module, provider.get());
  }

  public static SessionProviderFactory create(AppModule module,
      Provider<CrashReporter> provider) {
    return new SessionProviderFactory(module, provider);
  }

  public static SessionStore provideSession(AppModule instance, CrashReporter reporter) {
    // checkNotNull throws NullPointerException if createTelemetry returns null, so the
    // SessionStore binding is never null.
    return Preconditions.checkNotNull(instance.createTelemetry(reporter));
  }
}
