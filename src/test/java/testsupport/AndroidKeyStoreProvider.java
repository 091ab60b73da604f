/*
 * Registers a JCA provider named AndroidKeyStore whose KeyStore, key generators and secret key
 * factory all work on one in-memory map from alias to key, owned by the provider instance. A
 * caller installs the provider first, then initializes a generator with a spec that exposes
 * getKeystoreAlias and getKeySize. Generating a key writes it into the map, and a KeyStore from
 * the same provider reads it back by alias. Because install registers one instance per JVM, every
 * KeyStore and generator obtained by name sees the same keys. The factory refuses every request,
 * so asking it for key details always fails.
 */
package testsupport;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.Provider;
import java.security.ProviderException;
import java.security.SecureRandom;
import java.security.Security;
import java.security.cert.Certificate;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;

import javax.crypto.KeyGenerator;
import javax.crypto.KeyGeneratorSpi;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactorySpi;

/**
 * Stand-in for Android's "AndroidKeyStore" JCA provider, which the host JVM lacks, with only what
 * the app asks of it: the KeyStore, the AES and HmacSHA256 KeyGenerators and the HmacSHA256
 * SecretKeyFactory. Keys are software keys from the JDK's generators, kept in memory for the life of
 * the JVM. As on Android, a generator takes a KeyGenParameterSpec (read by reflection, so
 * this class works inside Robolectric's sandbox and outside it) and stores its key under the spec's
 * alias; passwords are ignored. Call {@link #install()} before the app builds its storage graph.
 */
public final class AndroidKeyStoreProvider extends Provider {

    private static final String NAME = "AndroidKeyStore";

    /**
     * Store and Generator are inner classes, so every instance they create shares this one map.
     * The concurrent map lets threads generate and read keys at once. Writing an alias again
     * replaces the earlier key.
     */
    private final Map<String, Key> keys = new ConcurrentHashMap<>();

    /** Adds the provider once per JVM; later calls keep the first one and its keys. */
    public static synchronized void install() {
        // Checking by name first means a repeat call builds no new instance, so the installed
        // instance and its key map stay in use.
        if (Security.getProvider(NAME) == null) {
            Security.addProvider(new AndroidKeyStoreProvider());
        }
    }

    private AndroidKeyStoreProvider() {
        super(NAME, "1.0", "software AndroidKeyStore for tests");
        // The KeyStore type is registered under the provider's own name, so KeyStore.getInstance
        // with that name resolves here. The generators receive the registered algorithm through
        // apply.
        add("KeyStore", NAME, algorithm -> new Store());
        add("KeyGenerator", "AES", Generator::new);
        add("KeyGenerator", "HmacSHA256", Generator::new);
        add("SecretKeyFactory", "HmacSHA256", algorithm -> new KeyInfoFactory());
    }

    private void add(String type, String algorithm, Function<String, Object> spi) {
        // Overriding newInstance sends construction through the supplied function instead of the
        // class name given here. Every getInstance therefore gets a fresh SPI object built with
        // the registered algorithm.
        putService(new Service(this, type, algorithm, getClass().getName(), null, null) {
            @Override
            public Object newInstance(Object constructorParameter) {
                return spi.apply(algorithm);
            }
        });
    }

    /** The KeyStore view of the shared keys; load(null) keeps the keys made so far. */
    private final class Store extends KeyStoreSpi {
        @Override
        public Key engineGetKey(String alias, char[] password) {
            // Returns null for an unknown alias, and the password is not checked.
            return keys.get(alias);
        }

        @Override
        public Certificate[] engineGetCertificateChain(String alias) {
            return null;
        }

        @Override
        public Certificate engineGetCertificate(String alias) {
            return null;
        }

        @Override
        public Date engineGetCreationDate(String alias) {
            return null;
        }

        @Override
        public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) {
            // Keeps any Key object as given and drops the password and chain. An existing alias is
            // replaced.
            keys.put(alias, key);
        }

        @Override
        public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
            throw new KeyStoreException("Not supported");
        }

        @Override
        public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
            throw new KeyStoreException("Not supported");
        }

        @Override
        public void engineDeleteEntry(String alias) {
            keys.remove(alias);
        }

        @Override
        public Enumeration<String> engineAliases() {
            // Enumerates a weakly consistent view of the concurrent map's keys, so aliases added
            // during iteration may or may not appear.
            return Collections.enumeration(keys.keySet());
        }

        @Override
        public boolean engineContainsAlias(String alias) {
            return keys.containsKey(alias);
        }

        @Override
        public int engineSize() {
            return keys.size();
        }

        @Override
        public boolean engineIsKeyEntry(String alias) {
            // Every entry is a key entry, so this gives the same answer as containsAlias.
            return keys.containsKey(alias);
        }

        @Override
        public boolean engineIsCertificateEntry(String alias) {
            return false;
        }

        @Override
        public String engineGetCertificateAlias(Certificate cert) {
            return null;
        }

        @Override
        public void engineStore(OutputStream stream, char[] password) {
            throw new UnsupportedOperationException("Not supported");
        }

        /**
         * Does nothing, so loading with any stream or password leaves the shared map as it was.
         */
        @Override
        public void engineLoad(InputStream stream, char[] password) {
        }
    }

    /** A JDK key generator that files each key under the alias of its KeyGenParameterSpec. */
    private final class Generator extends KeyGeneratorSpi {
        private final KeyGenerator jdk;

        /**
         * Stays null until a spec-based init succeeds, and generateKey checks it to refuse use
         * before init.
         */
        private String alias;

        Generator(String algorithm) {
            try {
                // Naming SunJCE pins the lookup to the JDK implementation instead of whichever
                // provider ranks first for the algorithm. A lookup failure surfaces as an
                // unchecked ProviderException from getInstance.
                jdk = KeyGenerator.getInstance(algorithm, "SunJCE");
            } catch (GeneralSecurityException e) {
                throw new ProviderException(e);
            }
        }

        @Override
        protected void engineInit(AlgorithmParameterSpec params, SecureRandom random) throws InvalidAlgorithmParameterException {
            try {
                // The getters are found by name on the spec's class, so any object that has them
                // is accepted. A null params, a missing method or a null key size (unboxing) lands
                // in the catch.
                String specAlias = (String) params.getClass().getMethod("getKeystoreAlias").invoke(params);
                int keySize = (Integer) params.getClass().getMethod("getKeySize").invoke(params);
                // A size of zero or less skips init, so the JDK generator keeps its default size
                // and the random argument goes unused.
                if (keySize > 0) {
                    jdk.init(keySize, random);
                }
                // The alias is set last, so a failing init leaves an earlier alias in place.
                alias = specAlias;
            } catch (ReflectiveOperationException | RuntimeException e) {
                throw new InvalidAlgorithmParameterException("Needs a KeyGenParameterSpec: " + params, e);
            }
        }

        @Override
        protected void engineInit(SecureRandom random) {
            // Without a spec there is no alias to store under, so both plain inits are refused.
            throw new UnsupportedOperationException("Needs a KeyGenParameterSpec");
        }

        @Override
        protected void engineInit(int keysize, SecureRandom random) {
            throw new UnsupportedOperationException("Needs a KeyGenParameterSpec");
        }

        @Override
        protected SecretKey engineGenerateKey() {
            if (alias == null) {
                throw new IllegalStateException("Not initialized");
            }
            SecretKey key = jdk.generateKey();
            // Each call stores a fresh key under the same alias and replaces the one generated
            // before.
            keys.put(alias, key);
            return key;
        }
    }

    /** Gives no KeyInfo for these software keys, so callers take them as outside secure hardware. */
    private static final class KeyInfoFactory extends SecretKeyFactorySpi {
        @Override
        protected SecretKey engineGenerateSecret(KeySpec keySpec) throws InvalidKeySpecException {
            throw new InvalidKeySpecException("Keys come from KeyGenerator");
        }

        @Override
        protected KeySpec engineGetKeySpec(SecretKey key, Class<?> keySpec) throws InvalidKeySpecException {
            // Every requested spec class gets this exception, KeyInfo or any other.
            throw new InvalidKeySpecException("No KeyInfo for a software key");
        }

        @Override
        protected SecretKey engineTranslateKey(SecretKey key) throws InvalidKeyException {
            throw new InvalidKeyException("Keys come from KeyGenerator");
        }
    }
}
