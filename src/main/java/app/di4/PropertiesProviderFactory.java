package app.di4;

import com.zennetec.sdk.properties.ServerPropertiesPreferences;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import io.reactivex.rxjava3.subjects.Subject;

/**
 * Supplies the server property change stream built by SdkModule.provideProperties on every get
 * call.
 */
public final class PropertiesProviderFactory implements Factory<Subject<ServerPropertiesPreferences.PropertyChanges>> {
  private final SdkModule module;

  public PropertiesProviderFactory(SdkModule module) {
    this.module = module;
  }

  public static PropertiesProviderFactory create(SdkModule module) {
    return new PropertiesProviderFactory(module);
  }

  /**
   * Static so generated code can call it without an instance of this class; the module result
   * passes through Preconditions.checkNotNullFromProvides unchanged in type.
   */
  public static Subject<ServerPropertiesPreferences.PropertyChanges> provideProperties(
      SdkModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideProperties());
  }

  @Override
  public Subject<ServerPropertiesPreferences.PropertyChanges> get() {
    return provideProperties(module);
  }
}
