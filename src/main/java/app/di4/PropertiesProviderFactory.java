package app.di4;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import fg.e_2;
import fg.j_2;

/**
 * Supplies the server property change stream built by SdkModule.provideProperties on every get
 * call.
 */
public final class PropertiesProviderFactory implements e_2<ph.d_2<ServerPropertiesPreferences.PropertyChanges>> {
  private final SdkModule module;

  public PropertiesProviderFactory(SdkModule module) {
    this.module = module;
  }

  public static PropertiesProviderFactory create(SdkModule module) {
    return new PropertiesProviderFactory(module);
  }

  /**
   * Static so generated code can call it without an instance of this class; the module result
   * passes through j_2.f unchanged in type.
   */
  public static ph.d_2<ServerPropertiesPreferences.PropertyChanges> provideProperties(
      SdkModule instance) {
    return j_2.f(instance.provideProperties());
  }

  @Override
  public ph.d_2<ServerPropertiesPreferences.PropertyChanges> get() {
    return provideProperties(module);
  }
}
