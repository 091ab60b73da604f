package custommap;

import dagger.internal.Factory;

public final class EmptyWriterFactory implements Factory<ValidLocationSource> {
  @Override
  public ValidLocationSource get() {
    return newInstance();
  }

  /**
   * Always returns one shared factory. Each get() still creates a new ValidLocationSource.
   */
  public static EmptyWriterFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ValidLocationSource newInstance() {
    return new ValidLocationSource();
  }

  private static final class InstanceHolder {
    private static final EmptyWriterFactory INSTANCE = new EmptyWriterFactory();
  }
}
