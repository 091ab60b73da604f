/*
 * Supplies the default FirebaseApp from FirebaseModule.provideDefaultFirebaseApp, given the
 * Application and an enabled flag that get() pulls from two providers each time.
 */
package app.di3;

import android.app.Application;

import com.google.firebase.FirebaseApp;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FirebaseAppFactory implements Factory<FirebaseApp> {
  private final FirebaseModule module;

  private final Provider<Application> applicationProvider;

  /**
   * Held boxed as a graph dependency and unboxed when passed to provideFirebaseApp.
   */
  private final Provider<Boolean> enabledProvider;

  public FirebaseAppFactory(FirebaseModule module, Provider<Application> applicationProvider,
      Provider<Boolean> enabledProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
    this.enabledProvider = enabledProvider;
  }

  @Override
  public FirebaseApp get() {
    // The Application is resolved before the flag, because Java evaluates arguments left to right;
    // a null Boolean from enabledProvider throws NullPointerException during unboxing, before the
    // module runs.
    return provideFirebaseApp(module, applicationProvider.get(), enabledProvider.get());
  }

  public static FirebaseAppFactory create(FirebaseModule module,
      Provider<Application> applicationProvider, Provider<Boolean> enabledProvider) {
    return new FirebaseAppFactory(module, applicationProvider, enabledProvider);
  }

  public static FirebaseApp provideFirebaseApp(FirebaseModule instance,
      Application application, boolean enabled) {
    // Preconditions.checkNotNullFromProvides rejects a null FirebaseApp.
    return Preconditions.checkNotNullFromProvides(instance.provideDefaultFirebaseApp(application, enabled));
  }
}
