package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.util.Locale;

/**
 * Static-only factory; the device's default Locale comes from AppModule.getLocaleHelper.
 */
public abstract class PreferenceStoreFactory implements Factory<Locale> {
  public static Locale providePreferenceStore(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getLocaleHelper());
  }
}
