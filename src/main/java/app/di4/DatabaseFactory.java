package app.di4;

import app.account.AccountManagerFacade;
import app.account.AccountStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wraps an AccountStore in the AccountManagerFacade built by the module.
 */
public final class DatabaseFactory implements Factory<AccountManagerFacade> {
  private final ServiceModule module;

  private final Provider<AccountStore> cache;

  public DatabaseFactory(ServiceModule module, Provider<AccountStore> cache) {
    this.module = module;
    this.cache = cache;
  }

  @Override
  public AccountManagerFacade get() {
    // The store is resolved on every call, so each facade gets whatever the provider returns then.
    return provideDatabase(module, cache.get());
  }

  public static DatabaseFactory create(ServiceModule module, Provider<AccountStore> cache) {
    return new DatabaseFactory(module, cache);
  }

  public static AccountManagerFacade provideDatabase(ServiceModule module, AccountStore cache) {
    // Calls provideRepositoryImpl, and the result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideRepositoryImpl(cache));
  }
}
