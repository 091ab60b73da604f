package app.di4;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import fg.e_2;
import fg.j_2;

/**
 * Supplies the analytics dispatch mode.
 */
public final class AnalyticsModeFactory implements e_2<AnalyticsTracker.DispatchMode> {
  private final SdkModule module;

  public AnalyticsModeFactory(SdkModule module) {
    this.module = module;
  }

  public static AnalyticsModeFactory create(SdkModule module) {
    return new AnalyticsModeFactory(module);
  }

  /**
   * In the module shown, this is always DispatchMode.NOW.
   */
  public static AnalyticsTracker.DispatchMode provideAnalyticsMode(SdkModule instance) {
    return j_2.f(instance.provideAnalyticsMode());
  }

  @Override
  public AnalyticsTracker.DispatchMode get() {
    return provideAnalyticsMode(module);
  }
}
