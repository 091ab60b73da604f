package app.di4;

import app.main.EventListener;
import com.zennetec.sdk.SdkInstance;
import fg.e_2;
import fg.j_2;
import sh.a_2;

/**
 * Supplies an EventListener derived from the current SdkInstance.
 */
public final class SdkSettingsFactory implements e_2<EventListener> {
  private final ServiceModule module;

  private final a_2<SdkInstance> sdkInstanceProvider;

  public SdkSettingsFactory(ServiceModule module, a_2<SdkInstance> sdkInstanceProvider) {
    this.module = module;
    this.sdkInstanceProvider = sdkInstanceProvider;
  }

  public static SdkSettingsFactory create(ServiceModule module,
      a_2<SdkInstance> sdkInstanceProvider) {
    return new SdkSettingsFactory(module, sdkInstanceProvider);
  }

  /**
   * Delegates to provideSdkStore; the listener is built for whichever SdkInstance the caller
   * passes.
   */
  public static EventListener provideSdkSettings(ServiceModule instance,
      SdkInstance sdkInstance) {
    return j_2.f(instance.provideSdkStore(sdkInstance));
  }

  @Override
  public EventListener get() {
    return provideSdkSettings(module, sdkInstanceProvider.get());
  }
}
