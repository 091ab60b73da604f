package custommap;

import dagger.internal.Factory;

public final class EmptyBuilderFactory implements Factory<CustomMapIconFactory> {
  @Override
  public CustomMapIconFactory get() {
    return newInstance();
  }

  /**
   * Always returns one shared factory. Each get() still creates a new CustomMapIconFactory.
   */
  public static EmptyBuilderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomMapIconFactory newInstance() {
    return new CustomMapIconFactory();
  }

  private static final class InstanceHolder {
    private static final EmptyBuilderFactory INSTANCE = new EmptyBuilderFactory();
  }
}
