package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import preferences.PreferenceStore;

/**
 * Supplies the PreferenceStore from provideSchedulers each time get is called.
 */
public final class ProcessorFactory implements Factory<PreferenceStore> {
  private final ServiceModule module;

  public ProcessorFactory(ServiceModule module) {
    this.module = module;
  }

  public static ProcessorFactory create(ServiceModule module) {
    return new ProcessorFactory(module);
  }

  /**
   * The module is the only input; no other dependency is read.
   */
  public static PreferenceStore provideProcessor(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulers());
  }

  @Override
  public PreferenceStore get() {
    return provideProcessor(module);
  }
}
