/*
 * Bridges ServiceModule.provideSdkStore into the Factory interface for EventListener. get resolves
 * ServiceNow from its provider each time, so no listener is cached here. A null listener from the
 * module is turned into a NullPointerException by Preconditions.checkNotNullFromProvides.
 */
package app.di4;

import app.main.EventListener;
import com.zennetec.sdk.ServiceNow;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies an EventListener derived from the current ServiceNow.
 */
public final class SdkSettingsFactory implements Factory<EventListener> {
  private final ServiceModule module;

  private final Provider<ServiceNow> sdkInstanceProvider;

  public SdkSettingsFactory(ServiceModule module, Provider<ServiceNow> sdkInstanceProvider) {
    this.module = module;
    this.sdkInstanceProvider = sdkInstanceProvider;
  }

  public static SdkSettingsFactory create(ServiceModule module,
      Provider<ServiceNow> sdkInstanceProvider) {
    return new SdkSettingsFactory(module, sdkInstanceProvider);
  }

  /**
   * Delegates to provideSdkStore; the listener is built for whichever ServiceNow the caller
   * passes.
   */
  public static EventListener provideSdkSettings(ServiceModule instance,
      ServiceNow sdkInstance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSdkStore(sdkInstance));
  }

  @Override
  public EventListener get() {
    // The ServiceNow is first needed here; building this factory only stores its provider.
    return provideSdkSettings(module, sdkInstanceProvider.get());
  }
}
