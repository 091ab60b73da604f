package app.di4;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator;

/**
 * Provides the SafeKeyGenerator from the module, despite the repository name.
 */
public final class RepositoryFactory implements Factory<SafeKeyGenerator> {
  private final ServiceModule module;

  public RepositoryFactory(ServiceModule module) {
    this.module = module;
  }

  @Override
  public SafeKeyGenerator get() {
    return provideRepository(module);
  }

  public static RepositoryFactory create(ServiceModule module) {
    return new RepositoryFactory(module);
  }

  public static SafeKeyGenerator provideRepository(ServiceModule module) {
    // The module's policy goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideRetryPolicy());
  }
}
