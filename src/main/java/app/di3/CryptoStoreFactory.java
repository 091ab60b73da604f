package app.di3;

import app.fingerprint.FingerprintKeyManager;
import fg.e_2;
import fg.j_2;
import java.security.KeyStore;
import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import sh.a_2;

/**
 * Provides the FingerprintKeyManager assembled from a KeyStore, a KeyGenerator and a Cipher.
 */
public final class CryptoStoreFactory implements
        e_2<FingerprintKeyManager> {
    private final AppModule module;

    private final a_2<KeyStore> keyStoreProvider;

    private final a_2<KeyGenerator> keyGeneratorProvider;

    private final a_2<Cipher> cipherProvider;

    /**
     * All three crypto providers are held unresolved until get().
     */
    public CryptoStoreFactory(AppModule module,
                              a_2<KeyStore> keyStoreProvider,
                              a_2<KeyGenerator> keyGeneratorProvider,
                              a_2<Cipher> cipherProvider) {
        this.module = module;
        this.keyStoreProvider = keyStoreProvider;
        this.keyGeneratorProvider = keyGeneratorProvider;
        this.cipherProvider = cipherProvider;
    }

    public static CryptoStoreFactory
    create(AppModule module, a_2<KeyStore> keyStoreProvider,
           a_2<KeyGenerator> keyGeneratorProvider,
           a_2<Cipher> cipherProvider) {
        return
                new CryptoStoreFactory(module, keyStoreProvider,
                keyGeneratorProvider, cipherProvider);
    }

    /**
     * The three crypto objects are handed to createKeyManager in this order: key store, then
     * generator, then cipher. Changing the order breaks the call.
     */
    public static FingerprintKeyManager provideCryptoStore(AppModule instance,
                                                           KeyStore keyStore,
                                                           KeyGenerator keyGenerator,
                                                           Cipher cipher) {
        // The created key manager passes through j_2.f before it is returned.
        return j_2
                .f(instance.createKeyManager(keyStore, keyGenerator,
                        cipher));
    }

    /**
     * Resolves all three providers on each call. A Cipher instance carries its own state once
     * initialised, so whether it is shared depends on cipherProvider's scope.
     */
    @Override
    public FingerprintKeyManager get() {
        return
                provideCryptoStore(module, keyStoreProvider.get(),
                keyGeneratorProvider.get(), cipherProvider.get());
    }
}
