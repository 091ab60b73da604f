package app.di3;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import preferences.PreferenceStore;

/**
 * Static-only factory; PreferenceStore comes from AppModule.getLocaleHelper.
 */
public abstract class PreferenceStoreFactory implements Factory<PreferenceStore> {
  public static PreferenceStore providePreferenceStore(AppModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.getLocaleHelper());
  }
}
