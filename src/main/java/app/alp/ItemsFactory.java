/*
 * Supplies a new LoadingViewModel on every get() call, while create() returns one shared factory
 * held in a lazily initialised nested class.
 */
package app.alp;

import dagger.internal.Factory;

public final class ItemsFactory implements Factory<LoadingViewModel> {
  @Override
  public LoadingViewModel get() {
    return newInstance();
  }

  public static ItemsFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static LoadingViewModel newInstance() {
    return new LoadingViewModel();
  }

  private static final class InstanceHolder {
    private static final ItemsFactory INSTANCE = new ItemsFactory();
  }
}
