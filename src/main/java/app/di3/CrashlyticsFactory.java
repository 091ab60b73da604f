/*
 * Supplies FirebaseCrashlytics from FirebaseModule.provideCrashlytics, feeding it a FirebaseApp
 * and an enabled flag that get() takes from two providers on every call.
 */
package app.di3;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class CrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  private final FirebaseModule module;

  private final Provider<FirebaseApp> firebaseAppProvider;

  /**
   * Boxed Boolean from the graph, unboxed into the primitive parameter of provideCrashlytics.
   */
  private final Provider<Boolean> enabledProvider;

  public CrashlyticsFactory(FirebaseModule module, Provider<FirebaseApp> firebaseAppProvider,
      Provider<Boolean> enabledProvider) {
    this.module = module;
    this.firebaseAppProvider = firebaseAppProvider;
    this.enabledProvider = enabledProvider;
  }

  @Override
  public FirebaseCrashlytics get() {
    // Java evaluates arguments left to right, so the FirebaseApp is resolved before the flag; the
    // Boolean is auto-unboxed, so a null flag throws NullPointerException before the module is
    // called.
    return provideCrashlytics(module, firebaseAppProvider.get(), enabledProvider.get());
  }

  public static CrashlyticsFactory create(FirebaseModule module,
      Provider<FirebaseApp> firebaseAppProvider, Provider<Boolean> enabledProvider) {
    return new CrashlyticsFactory(module, firebaseAppProvider, enabledProvider);
  }

  public static FirebaseCrashlytics provideCrashlytics(FirebaseModule instance,
      FirebaseApp firebaseApp, boolean enabled) {
    // Preconditions.checkNotNullFromProvides rejects a null instance.
    return Preconditions.checkNotNullFromProvides(instance.provideCrashlytics(firebaseApp, enabled));
  }
}
