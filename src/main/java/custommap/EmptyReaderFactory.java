package custommap;

import dagger.internal.Factory;

public final class EmptyReaderFactory implements Factory<MapFocusController> {
  @Override
  public MapFocusController get() {
    return newInstance();
  }

  /**
   * Always returns one shared factory, created on first use by the holder class. Each get() still
   * builds a new controller.
   */
  public static EmptyReaderFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static MapFocusController newInstance() {
    return new MapFocusController();
  }

  private static final class InstanceHolder {
    private static final EmptyReaderFactory INSTANCE = new EmptyReaderFactory();
  }
}
