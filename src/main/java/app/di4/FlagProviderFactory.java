/*
 * Reports ServiceModule.isCacheEnabled as a Boolean, asking the module on every get call.
 */
package app.di4;

import dagger.internal.Factory;

public final class FlagProviderFactory implements Factory<Boolean> {
  private final ServiceModule module;

  public FlagProviderFactory(ServiceModule module) {
    this.module = module;
  }

  public static FlagProviderFactory create(ServiceModule module) {
    return new FlagProviderFactory(module);
  }

  /**
   * Returns a primitive, so no null check is needed; get autoboxes the value.
   */
  public static boolean provideFlag(ServiceModule instance) {
    return instance.isCacheEnabled();
  }

  @Override
  public Boolean get() {
    return provideFlag(module);
  }
}
