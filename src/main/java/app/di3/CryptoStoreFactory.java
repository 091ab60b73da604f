/*
 * Assembles a FingerprintKeyManager from three crypto objects: get() pulls a KeyStore, a
 * KeyGenerator and a Cipher from their providers and hands them with the module to
 * createKeyManager. The providers are queried in that fixed order, key store first, because Java
 * evaluates arguments left to right, so an exception while obtaining one stops the call before the
 * later ones are fetched.
 */
package app.di3;

import app.fingerprint.FingerprintKeyManager;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import java.security.KeyStore;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.inject.Provider;

public final class CryptoStoreFactory implements
        Factory<FingerprintKeyManager> {
    private final AppModule module;

    /**
     * Source of the KeyStore passed as the first crypto argument; its get() runs before the
     * generator and cipher providers.
     */
    private final Provider<KeyStore> keyStoreProvider;

    private final Provider<KeyGenerator> keyGeneratorProvider;

    private final Provider<Cipher> cipherProvider;

    public CryptoStoreFactory(AppModule module,
                              Provider<KeyStore> keyStoreProvider,
                              Provider<KeyGenerator> keyGeneratorProvider,
                              Provider<Cipher> cipherProvider) {
        this.module = module;
        this.keyStoreProvider = keyStoreProvider;
        this.keyGeneratorProvider = keyGeneratorProvider;
        this.cipherProvider = cipherProvider;
    }

    public static CryptoStoreFactory
    create(AppModule module, Provider<KeyStore> keyStoreProvider,
           Provider<KeyGenerator> keyGeneratorProvider,
           Provider<Cipher> cipherProvider) {
        return
                new CryptoStoreFactory(module, keyStoreProvider,
                keyGeneratorProvider, cipherProvider);
    }

    /**
     * Usable without a factory instance when the caller already holds the three objects; they are
     * forwarded in the order createKeyManager takes them, key store, generator, cipher.
     */
    public static FingerprintKeyManager provideCryptoStore(AppModule instance,
                                                           KeyStore keyStore,
                                                           KeyGenerator keyGenerator,
                                                           Cipher cipher) {
        // The created key manager passes through Preconditions.checkNotNullFromProvides before it is returned.
        return Preconditions
                .checkNotNullFromProvides(instance.createKeyManager(keyStore, keyGenerator,
                        cipher));
    }

    @Override
    public FingerprintKeyManager get() {
        return
                provideCryptoStore(module, keyStoreProvider.get(),
                keyGeneratorProvider.get(), cipherProvider.get());
    }
}
