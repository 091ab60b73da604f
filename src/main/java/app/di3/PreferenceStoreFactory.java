package app.di3;

import fg.Factory;
import fg.Preconditions;
import preferences.PreferenceStore;

/**
 * Static-only factory; PreferenceStore comes from AppModule.getLocaleHelper.
 */
public abstract class PreferenceStoreFactory implements Factory<PreferenceStore> {
  public static PreferenceStore providePreferenceStore(AppModule instance) {
    return Preconditions.f(instance.getLocaleHelper());
  }
}
