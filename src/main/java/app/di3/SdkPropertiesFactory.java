/*
 * Supplies ServerPropertiesPreferences from SdkProviderHelpers; having no dependencies, it shares
 * one factory instance.
 */
package app.di3;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import dagger.internal.Factory;

public final class SdkPropertiesFactory implements Factory<ServerPropertiesPreferences> {
  @Override
  public ServerPropertiesPreferences get() {
    return provideProperties();
  }

  public static SdkPropertiesFactory create() {
    // The holder class is initialized on first access, so INSTANCE is built once, lazily, for all
    // callers.
    return InstanceHolder.INSTANCE;
  }

  public static ServerPropertiesPreferences provideProperties() {
    return SdkProviderHelpers.provideSdkProperties();
  }

  private static final class InstanceHolder {
    private static final SdkPropertiesFactory INSTANCE = new SdkPropertiesFactory();
  }
}
