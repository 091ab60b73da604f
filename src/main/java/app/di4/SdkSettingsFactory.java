package app.di4;

import app.main.EventListener;
import com.zennetec.sdk.SdkInstance;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an EventListener derived from the current SdkInstance.
 */
public final class SdkSettingsFactory implements Factory<EventListener> {
  private final ServiceModule module;

  private final Provider<SdkInstance> sdkInstanceProvider;

  public SdkSettingsFactory(ServiceModule module, Provider<SdkInstance> sdkInstanceProvider) {
    this.module = module;
    this.sdkInstanceProvider = sdkInstanceProvider;
  }

  public static SdkSettingsFactory create(ServiceModule module,
      Provider<SdkInstance> sdkInstanceProvider) {
    return new SdkSettingsFactory(module, sdkInstanceProvider);
  }

  /**
   * Delegates to provideSdkStore; the listener is built for whichever SdkInstance the caller
   * passes.
   */
  public static EventListener provideSdkSettings(ServiceModule instance,
      SdkInstance sdkInstance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSdkStore(sdkInstance));
  }

  @Override
  public EventListener get() {
    return provideSdkSettings(module, sdkInstanceProvider.get());
  }
}
