/*
 * Supplies an AccountManagerFacade that ServiceModule.provideRepositoryImpl builds from an
 * AccountStore. The module is fixed at construction, and the store comes from its provider; both
 * get and direct callers go through the static provideAccountManagerFacade.
 */
package app.di4;

import app.account.AccountManagerFacade;
import app.account.AccountStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wraps an AccountStore in the AccountManagerFacade built by the module.
 */
public final class AccountManagerFacadeFactory implements Factory<AccountManagerFacade> {
  private final ServiceModule module;

  private final Provider<AccountStore> accountStoreProvider;

  /**
   * Both arguments are stored as given, so a null one only shows up when get uses it.
   */
  public AccountManagerFacadeFactory(ServiceModule module, Provider<AccountStore> accountStoreProvider) {
    this.module = module;
    this.accountStoreProvider = accountStoreProvider;
  }

  @Override
  public AccountManagerFacade get() {
    // The store is resolved on every call, so each facade gets whatever the provider returns then.
    return provideAccountManagerFacade(module, accountStoreProvider.get());
  }

  public static AccountManagerFacadeFactory create(ServiceModule module, Provider<AccountStore> accountStoreProvider) {
    return new AccountManagerFacadeFactory(module, accountStoreProvider);
  }

  /**
   * A null module throws a NullPointerException at the call itself, before the result is checked.
   */
  public static AccountManagerFacade provideAccountManagerFacade(ServiceModule module, AccountStore accountStore) {
    // Calls provideRepositoryImpl, and the result goes through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(module.provideRepositoryImpl(accountStore));
  }
}
