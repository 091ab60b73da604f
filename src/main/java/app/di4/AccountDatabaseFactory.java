package app.di4;

import com.zennetec.sdk.auth.AccountManagerDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import secure.storage.RoomDatabaseFactory;

/**
 * A {@link Factory} implementation that provides {@link AccountManagerDatabase} instances.
 * <p>
 * This factory retrieves a {@link RoomDatabaseFactory} instance from a {@link Provider} and ensures
 * that the resulting database is not null before returning it.
 */
public final class AccountDatabaseFactory implements Factory<AccountManagerDatabase> {

  /** The {@link ServiceModule} instance. */
  private final ServiceModule module;
  /** The provider for the {@link RoomDatabaseFactory} instance. */
  private final Provider<RoomDatabaseFactory> databaseBuilderProvider;

  /**
   * Constructs a new {@link AccountDatabaseFactory}.
   *
   * @param module                 The {@link ServiceModule} instance.
   * @param databaseBuilderProvider The provider for the {@link RoomDatabaseFactory} instance.
   */
  public AccountDatabaseFactory(
      ServiceModule module, Provider<RoomDatabaseFactory> databaseBuilderProvider) {
    this.module = module;
    this.databaseBuilderProvider = databaseBuilderProvider;
  }

  /**
   * Creates a new {@link AccountDatabaseFactory} instance.
   *
   * @param module                 The {@link ServiceModule} instance.
   * @param databaseBuilderProvider The provider for the {@link RoomDatabaseFactory} instance.
   * @return A new {@link AccountDatabaseFactory} instance.
   */
  public static AccountDatabaseFactory create(
      ServiceModule module, Provider<RoomDatabaseFactory> databaseBuilderProvider) {
      return new AccountDatabaseFactory(module, databaseBuilderProvider);
  }

  /**
   * Builds an {@link AccountManagerDatabase} instance.
   *
   * @param module          The {@link ServiceModule} instance.
   * @param databaseBuilder The {@link RoomDatabaseFactory} instance.
   * @return The {@link AccountManagerDatabase} instance.
   */
  public static AccountManagerDatabase provideAccountDatabase(
      ServiceModule module, RoomDatabaseFactory databaseBuilder) {

    // Each call builds a new database through the Room builder, so sharing one database depends on
    // a scoped provider wrapping this factory.
    return Preconditions.checkNotNullFromProvides(module.buildAccountDatabase(databaseBuilder));
  }

  /**
   * Returns an {@link AccountManagerDatabase} instance.
   *
   * @return The {@link AccountManagerDatabase} instance.
   */
  @Override
  public AccountManagerDatabase get() {

    // Without scoping upstream, every get() opens another handle to the same database file.
    return provideAccountDatabase(module, databaseBuilderProvider.get());
  }
}
