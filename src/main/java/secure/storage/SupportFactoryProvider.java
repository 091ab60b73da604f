/*
 * Dagger factory that produces a SQLCipher SupportFactory from a String and a SQLiteDatabaseHook
 * through SecureStorageModule.provideSupportFactory. Per Java's left-to-right argument evaluation,
 * get resolves the name provider and then the hook provider before calling the static provide.
 * Both are fetched again on each call. The module's result must not be null, or checkNotNull
 * throws. The module instance is held for the factory's lifetime.
 */
package secure.storage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.sqlcipher.database.SQLiteDatabaseHook;
import net.sqlcipher.database.SupportFactory;
import javax.inject.Provider;

public final class SupportFactoryProvider implements Factory<SupportFactory> {
  private final SecureStorageModule module;

  private final Provider<String> nameProvider;

  private final Provider<SQLiteDatabaseHook> hookProvider;

  public SupportFactoryProvider(SecureStorageModule module, Provider<String> nameProvider,
      Provider<SQLiteDatabaseHook> hookProvider) {
    this.module = module;
    this.nameProvider = nameProvider;
    this.hookProvider = hookProvider;
  }

  public static SupportFactoryProvider create(SecureStorageModule module,
      Provider<String> nameProvider, Provider<SQLiteDatabaseHook> hookProvider) {
    return new SupportFactoryProvider(module, nameProvider, hookProvider);
  }

  public static SupportFactory provide(SecureStorageModule module, String name,
      SQLiteDatabaseHook hook) {
    return Preconditions.checkNotNull(module.provideSupportFactory(name, hook));
  }

  @Override
  public SupportFactory get() {
    return provide(module, nameProvider.get(), hookProvider.get());
  }
}
