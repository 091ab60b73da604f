/*
 * Builds an AnalyticsTracker by resolving the component and dispatch mode providers on each get
 * call and handing both to SdkModule.provideAnalytics. Nothing is cached, so each call repeats the
 * module call. A null result from the module fails with a NullPointerException.
 */
package app.di4;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AnalyticsTrackerFactory implements Factory<AnalyticsTracker> {
  private final SdkModule module;

  private final Provider<SdkComponent> componentProvider;

  private final Provider<AnalyticsTracker.DispatchMode> modeProvider;

  public AnalyticsTrackerFactory(SdkModule module, Provider<SdkComponent> componentProvider,
      Provider<AnalyticsTracker.DispatchMode> modeProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.modeProvider = modeProvider;
  }

  public static AnalyticsTrackerFactory create(SdkModule module,
      Provider<SdkComponent> componentProvider, Provider<AnalyticsTracker.DispatchMode> modeProvider) {
    return new AnalyticsTrackerFactory(module, componentProvider, modeProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(SdkModule instance,
      SdkComponent component, AnalyticsTracker.DispatchMode mode) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalytics(component, mode));
  }

  @Override
  public AnalyticsTracker get() {
    // Both providers are resolved before the module is called, so a failure in either one surfaces
    // here before any tracker is built.
    return provideAnalyticsTracker(module, componentProvider.get(), modeProvider.get());
  }
}
