/*
 * Wraps ServiceModule.provideSchedulers behind Dagger's Factory interface. The module is consulted
 * on each get, any null it returns raises a NullPointerException, and whether calls share one
 * dispatcher depends on what provideSchedulers hands back.
 */
package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Supplies the CoroutineDispatcher from provideSchedulers each time get is called.
 */
public final class ProcessorFactory implements Factory<CoroutineDispatcher> {
  private final ServiceModule module;

  public ProcessorFactory(ServiceModule module) {
    this.module = module;
  }

  public static ProcessorFactory create(ServiceModule module) {
    return new ProcessorFactory(module);
  }

  public static CoroutineDispatcher provideProcessor(ServiceModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideSchedulers());
  }

  @Override
  public CoroutineDispatcher get() {
    return provideProcessor(module);
  }
}
