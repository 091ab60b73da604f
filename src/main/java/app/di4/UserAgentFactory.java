package app.di4;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} implementation that provides the user agent string.
 * <p>
 * This factory retrieves a {@link Context} instance from a {@link Provider} and ensures that the
 * resulting user agent is not null before returning it.
 */
public final class UserAgentFactory implements Factory<String> {

  /** The {@link ServiceModule} instance. */
  private final ServiceModule module;
  /** The provider for the {@link Context} instance. */
  private final Provider<Context> contextProvider;

  /**
   * Constructs a new {@link UserAgentFactory}.
   *
   * @param module          The {@link ServiceModule} instance.
   * @param contextProvider The provider for the {@link Context} instance.
   */
  public UserAgentFactory(ServiceModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  /**
   * Creates a new {@link UserAgentFactory} instance.
   *
   * @param module          The {@link ServiceModule} instance.
   * @param contextProvider The provider for the {@link Context} instance.
   * @return A new {@link UserAgentFactory} instance.
   */
  public static UserAgentFactory create(ServiceModule module, Provider<Context> contextProvider) {
    return new UserAgentFactory(module, contextProvider);
  }

  /**
   * Provides the user agent string.
   *
   * @param module  The {@link ServiceModule} instance.
   * @param context The {@link Context} instance.
   * @return The user agent string.
   */
  public static String provideUserAgent(ServiceModule module, Context context) {

    // The user agent is rebuilt on each get(); a null value fails here and never reaches request
    // headers.
    return Preconditions.checkNotNullFromProvides(module.provideUserAgent(context));
  }

  /**
   * Returns the user agent string.
   *
   * @return The user agent string.
   */
  @Override
  public String get() {

    // The context is read from the provider each time get() is called.
    return provideUserAgent(module, contextProvider.get());
  }
}
