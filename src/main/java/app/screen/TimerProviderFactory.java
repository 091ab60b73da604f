/*
 * Dagger factory for TimerProvider. create returns one shared instance, built lazily by the holder
 * class. get and newInstance each construct a new TimerProvider.
 */
package app.screen;

public final class TimerProviderFactory implements dagger.internal.Factory<TimerProvider> {
  @Override
  public TimerProvider get() {
    return newInstance();
  }

  public static TimerProviderFactory create() {
    return Holder.INSTANCE;
  }

  public static TimerProvider newInstance() {
    return new TimerProvider();
  }

  private static final class Holder {
    private static final TimerProviderFactory INSTANCE = new TimerProviderFactory();
  }
}
