/*
 * Dagger factory that obtains a UtilityDatabase from SecureStorageModule.provideUtilityDatabase,
 * given an Android Context and a SQLCipher SupportFactory. On each call, get pulls the context and
 * then the factory from their providers and delegates to the static provide. That method throws
 * through checkNotNull if the module returns null. By type, its SupportFactory input matches
 * SupportFactoryProvider's output, and its UtilityDatabase output matches StoreProvider's input.
 */
package secure.storage;

import android.content.Context;

import com.zennetec.storage.UtilityDatabase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import net.sqlcipher.database.SupportFactory;
import javax.inject.Provider;

public final class UtilityDatabaseProvider implements Factory<UtilityDatabase> {
  private final SecureStorageModule module;

  private final Provider<Context> contextProvider;

  private final Provider<SupportFactory> factoryProvider;

  public UtilityDatabaseProvider(SecureStorageModule module, Provider<Context> contextProvider,
      Provider<SupportFactory> factoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.factoryProvider = factoryProvider;
  }

  public static UtilityDatabaseProvider create(SecureStorageModule module,
      Provider<Context> contextProvider, Provider<SupportFactory> factoryProvider) {
    return new UtilityDatabaseProvider(module, contextProvider, factoryProvider);
  }

  public static UtilityDatabase provide(SecureStorageModule module, Context context,
      SupportFactory factory) {
    return Preconditions.checkNotNull(module.provideUtilityDatabase(context, factory));
  }

  @Override
  public UtilityDatabase get() {
    return provide(module, contextProvider.get(), factoryProvider.get());
  }
}
