/*
 * Supplies new RowCounter objects from one shared factory; the holder class defers creating that
 * factory until getInstance is first called.
 */
package app.di.factories;

import dagger.internal.Factory;

public final class InstanceFactory implements Factory<RowCounter> {
  @Override
  public RowCounter get() {
    return newInstance();
  }

  public static InstanceFactory getInstance() {
    return SingletonHolder.INSTANCE;
  }

  public static RowCounter newInstance() {
    return new RowCounter();
  }

  private static final class SingletonHolder {
    private static final InstanceFactory INSTANCE = new InstanceFactory();
  }
}
