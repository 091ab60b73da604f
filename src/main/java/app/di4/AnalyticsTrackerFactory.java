package app.di4;

import com.zennetec.sdk.analytics.AnalyticsTracker;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Resolves the tracker through the component, with the mode supplied alongside it.
 */
public final class AnalyticsTrackerFactory implements e_2<AnalyticsTracker> {
  private final SdkModule module;

  private final a_2<SdkComponent> componentProvider;

  private final a_2<AnalyticsTracker.DispatchMode> modeProvider;

  public AnalyticsTrackerFactory(SdkModule module, a_2<SdkComponent> componentProvider,
      a_2<AnalyticsTracker.DispatchMode> modeProvider) {
    this.module = module;
    this.componentProvider = componentProvider;
    this.modeProvider = modeProvider;
  }

  public static AnalyticsTrackerFactory create(SdkModule module,
      a_2<SdkComponent> componentProvider, a_2<AnalyticsTracker.DispatchMode> modeProvider) {
    return new AnalyticsTrackerFactory(module, componentProvider, modeProvider);
  }

  public static AnalyticsTracker provideAnalyticsTracker(SdkModule instance,
      SdkComponent component, AnalyticsTracker.DispatchMode mode) {
    // The mode is passed on to provideAnalytics, which ignores it and returns the component's
    // tracker.
    return j_2.f(instance.provideAnalytics(component, mode));
  }

  @Override
  public AnalyticsTracker get() {
    // The component and the mode are both resolved per call, in the order written.
    return provideAnalyticsTracker(module, componentProvider.get(), modeProvider.get());
  }
}
