package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import retry.RetryPolicy;

/**
 * Provides the RetryPolicy from the module, despite the repository name.
 */
public final class RepositoryFactory implements Factory<RetryPolicy> {
  private final ServiceModule module;

  public RepositoryFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public RetryPolicy get() {
    return provideRepository(module);
  }

  public static RepositoryFactory create(ServiceModule module) {
    return new RepositoryFactory(module);
  }

  public static RetryPolicy provideRepository(ServiceModule module) {
    // The module's policy goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideRetryPolicy());
  }
}
