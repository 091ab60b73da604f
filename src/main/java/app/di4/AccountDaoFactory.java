package app.di4;

import app.account.AccountStore;
import com.zennetec.sdk.auth.AccountManagerDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * A {@link Factory} implementation that provides {@link AccountStore} instances.
 * <p>
 * This factory retrieves an {@link AccountManagerDatabase} instance from a {@link Provider} and
 * ensures that the resulting {@link AccountStore} is not null before returning it.
 */
public final class AccountDaoFactory implements Factory<AccountStore> {

  /** The {@link ServiceModule} instance. */
  private final ServiceModule module;
  /** The provider for the {@link AccountManagerDatabase} instance. */
  private final Provider<AccountManagerDatabase> databaseProvider;

  /**
   * Constructs a new {@link AccountDaoFactory}.
   *
   * @param module           The {@link ServiceModule} instance.
   * @param databaseProvider The provider for the {@link AccountManagerDatabase} instance.
   */
  public AccountDaoFactory(
      ServiceModule module, Provider<AccountManagerDatabase> databaseProvider) {
    this.module = module;
    this.databaseProvider = databaseProvider;
  }

  /**
   * Creates a new {@link AccountDaoFactory} instance.
   *
   * @param module           The {@link ServiceModule} instance.
   * @param databaseProvider The provider for the {@link AccountManagerDatabase} instance.
   * @return A new {@link AccountDaoFactory} instance.
   */
  public static AccountDaoFactory create(
      ServiceModule module, Provider<AccountManagerDatabase> databaseProvider) {
      return new AccountDaoFactory(module, databaseProvider);
  }

  /**
   * Provides an {@link AccountStore} instance.
   *
   * @param module   The {@link ServiceModule} instance.
   * @param database The {@link AccountManagerDatabase} instance.
   * @return The {@link AccountStore} instance.
   */
  public static AccountStore provideAccountDao(
      ServiceModule module, AccountManagerDatabase database) {

    // A null DAO from the database fails here, at injection time, never later at the point of use.
    return Preconditions.checkNotNullFromProvides(module.provideAccountDao(database));
  }

  /**
   * Returns an {@link AccountStore} instance.
   *
   * @return The {@link AccountStore} instance.
   */
  @Override
  public AccountStore get() {

    // Scoping comes from the database provider; this factory adds no caching of its own.
    return provideAccountDao(module, databaseProvider.get());
  }
}
