/*
 * Creates SecureDbKeyManager instances through three routes: get() pulls each stored provider,
 * create() only stores the providers, and newInstance() takes ready values.
 */
package secure.storage;

import errorreporting.CrashReporter;

import dagger.internal.Factory;

import java.security.KeyStore;

import javax.crypto.KeyGenerator;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;

import javax.inject.Provider;

/**
 * Builds a new SecureDbKeyManager from seven providers. Every get() call pulls a fresh value from
 * each provider, and no result is cached here.
 */
public final class StorageManagerFactory implements Factory<SecureDbKeyManager> {
  /**
   * In StorageComponentImpl this provider loads the key store through KeyStoreLoaderFactory and
   * rejects null.
   */
  private final Provider<KeyStore> keyStoreProvider;

  /**
   * Supplies the HMAC key generator, which in StorageComponentImpl is built from a fresh spec per
   * call.
   */
  private final Provider<KeyGenerator> keyGeneratorProvider;

  private final Provider<Mac> macProvider;

  /**
   * In StorageComponentImpl this wraps the fixed component name, so every manager gets the same
   * string.
   */
  private final Provider<String> nameProvider;

  private final Provider<SecretKeyFactory> keyFactoryProvider;

  private final Provider<SecureDbKeyManager.Base64Encoder> configProvider;

  private final Provider<CrashReporter> optionsProvider;

  /**
   * Only stores the providers and calls none of them, so nothing is created until get() runs.
   */
  public StorageManagerFactory(Provider<KeyStore> keyStoreProvider,
      Provider<KeyGenerator> keyGeneratorProvider, Provider<Mac> macProvider,
      Provider<String> nameProvider, Provider<SecretKeyFactory> keyFactoryProvider,
      Provider<SecureDbKeyManager.Base64Encoder> configProvider, Provider<CrashReporter> optionsProvider) {
    this.keyStoreProvider = keyStoreProvider;
    this.keyGeneratorProvider = keyGeneratorProvider;
    this.macProvider = macProvider;
    this.nameProvider = nameProvider;
    this.keyFactoryProvider = keyFactoryProvider;
    this.configProvider = configProvider;
    this.optionsProvider = optionsProvider;
  }

  @Override
  public SecureDbKeyManager get() {
    // The arguments must stay in the same order as the SecureDbKeyManager constructor parameters.
    // Several of them share a type, so a swap would still compile.
    return newInstance(keyStoreProvider.get(), keyGeneratorProvider.get(), macProvider.get(), nameProvider.get(), keyFactoryProvider.get(), configProvider.get(), optionsProvider.get());
  }

  /**
   * StorageComponentImpl calls this once while wiring the graph.
   */
  public static StorageManagerFactory create(Provider<KeyStore> keyStoreProvider,
      Provider<KeyGenerator> keyGeneratorProvider, Provider<Mac> macProvider,
      Provider<String> nameProvider, Provider<SecretKeyFactory> keyFactoryProvider,
      Provider<SecureDbKeyManager.Base64Encoder> configProvider, Provider<CrashReporter> optionsProvider) {
    return new StorageManagerFactory(keyStoreProvider, keyGeneratorProvider, macProvider, nameProvider, keyFactoryProvider, configProvider, optionsProvider);
  }

  /**
   * A direct constructor call needing no providers; the component's getConfig calls the
   * constructor itself with values it builds on the spot.
   */
  public static SecureDbKeyManager newInstance(KeyStore keyStore, KeyGenerator keyGenerator, Mac mac,
      String name, SecretKeyFactory secretFactory, SecureDbKeyManager.Base64Encoder config,
      CrashReporter options) {
    return new SecureDbKeyManager(keyStore, keyGenerator, mac, name, secretFactory, config, options);
  }
}
