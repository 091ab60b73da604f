/*
 * Supplies DisposableContainer objects through one shared factory that a holder class creates on
 * first use. get() builds a new container on every call.
 */
package app.offline2;

import dagger.internal.Factory;

public final class DefaultConfigFactory implements Factory<DisposableContainer> {
  @Override
  public DisposableContainer get() {
    return newInstance();
  }

  public static DefaultConfigFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static DisposableContainer newInstance() {
    return new DisposableContainer();
  }

  private static final class InstanceHolder {
    static final DefaultConfigFactory INSTANCE = new DefaultConfigFactory();
  }
}
