package app.di4;

import com.google.gson.GsonBuilder;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * A {@link Factory} implementation that provides {@link GsonBuilder} instances.
 * <p>
 * This factory returns a new {@link GsonBuilder} instance on each request.
 */
public final class GsonFactory implements Factory<GsonBuilder> {

  /** The {@link ServiceModule} instance. */
  private final ServiceModule module;

  /**
   * Constructs a new {@link GsonFactory}.
   *
   * @param module The {@link ServiceModule} instance.
   */
  public GsonFactory(ServiceModule module) {
    this.module = module;
  }

  /**
   * Creates a new {@link GsonFactory} instance.
   *
   * @param module The {@link ServiceModule} instance.
   * @return A new {@link GsonFactory} instance.
   */
  public static GsonFactory create(ServiceModule module) {
    return new GsonFactory(module);
  }

  /**
   * Provides a new {@link GsonBuilder} instance.
   *
   * @param module The {@link ServiceModule} instance.
   * @return A new {@link GsonBuilder} instance.
   */
  public static GsonBuilder provideGson(ServiceModule module) {

    // The module returns a new GsonBuilder each time, so callers never share registered adapters
    // by accident.
    return Preconditions.checkNotNullFromProvides(module.createGsonBuilder());
  }

  /**
   * Returns a new {@link GsonBuilder} instance.
   *
   * @return A new {@link GsonBuilder} instance.
   */
  @Override
  public GsonBuilder get() {

    // No caching is done here, so every injection receives its own builder.
    return provideGson(module);
  }
}
