/*
 * Supplies the analytics dispatch mode by asking the SdkModule on every get call, with no caching,
 * and turns a null module result into a NullPointerException through
 * Preconditions.checkNotNullFromProvides.
 */
package app.di4;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AnalyticsModeFactory implements Factory<AnalyticsTracker.DispatchMode> {
  private final SdkModule module;

  public AnalyticsModeFactory(SdkModule module) {
    this.module = module;
  }

  public static AnalyticsModeFactory create(SdkModule module) {
    return new AnalyticsModeFactory(module);
  }

  public static AnalyticsTracker.DispatchMode provideAnalyticsMode(SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideAnalyticsMode());
  }

  @Override
  public AnalyticsTracker.DispatchMode get() {
    return provideAnalyticsMode(module);
  }
}
