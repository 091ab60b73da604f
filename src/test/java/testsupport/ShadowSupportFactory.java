/*
 * Routes SQLCipher's SupportFactory to the framework SQLite helper and wraps every database it
 * hands out in a proxy. The proxy passes all calls through except queries whose SQL starts with
 * select sqlcipher_vle_, which it answers itself. vle_key sets a static AES key, and vle_encrypt
 * and vle_decrypt seal and open single values with AES-GCM. The key call must come first, since
 * encrypt and decrypt use whatever key was last set.
 */
package testsupport;

import android.database.Cursor;
import android.database.MatrixCursor;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import net.sqlcipher.database.SupportFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * SQLCipher's native library exists only for Android ABIs, so on the host JVM its SupportFactory
 * opens databases with the framework SQLite that Robolectric runs instead. The passphrase and hook
 * go unused: the files are not encrypted. SQLCipher's value-level functions, which the app's file
 * vault calls as {@code select sqlcipher_vle_key/encrypt/decrypt(?)}, are answered here with
 * AES-GCM under a key derived from the one the app sets, with SQLCipher's 96 bytes of overhead per
 * value. Registered in robolectric.properties (with {@code instrumentedPackages=net.sqlcipher}).
 */
@Implements(SupportFactory.class)
public class ShadowSupportFactory {

    /**
     * Every ciphertext is exactly 96 bytes longer than its plaintext: a 12-byte IV at the front,
     * the 16-byte GCM tag at the end of the sealed part, and the 68 bytes between left zero.
     */
    private static final int OVERHEAD = 96;
    private static final int IV_LENGTH = 12;
    /**
     * Volatile, so a key set on one thread is seen by encrypts on another. It stays set across
     * every database and test that shares this class.
     */
    private static volatile SecretKeySpec valueKey;

    @Implementation
    protected SupportSQLiteOpenHelper create(SupportSQLiteOpenHelper.Configuration configuration) {
        // The configuration goes unchanged to the framework helper, so name, version and callbacks
        // behave as usual.
        SupportSQLiteOpenHelper helper = new FrameworkSQLiteOpenHelperFactory().create(configuration);
        return (SupportSQLiteOpenHelper) Proxy.newProxyInstance(SupportSQLiteOpenHelper.class.getClassLoader(),
                new Class<?>[] {SupportSQLiteOpenHelper.class}, (proxy, method, args) -> {
                    Object result = invoke(helper, method, args);
                    // Any method that returns a database, such as getWritableDatabase, has its
                    // result wrapped; all other results pass through unchanged.
                    return result instanceof SupportSQLiteDatabase ? withValueFunctions((SupportSQLiteDatabase) result) : result;
                });
    }

    private static SupportSQLiteDatabase withValueFunctions(SupportSQLiteDatabase database) {
        return (SupportSQLiteDatabase) Proxy.newProxyInstance(SupportSQLiteDatabase.class.getClassLoader(),
                new Class<?>[] {SupportSQLiteDatabase.class}, (proxy, method, args) -> {
                    // Only the two-argument query(String, Object[]) form with this prefix is
                    // intercepted; every other call, other queries included, reaches the real
                    // database.
                    if (method.getName().equals("query") && args != null && args.length == 2
                            && args[0] instanceof String && ((String) args[0]).startsWith("select sqlcipher_vle_")) {
                        return valueFunction((String) args[0], (Object[]) args[1]);
                    }
                    return invoke(database, method, args);
                });
    }

    private static Object invoke(Object target, java.lang.reflect.Method method, Object[] args) throws Throwable {
        try {
            // Unwrapping the reflective exception lets callers see the database's own exception
            // type rather than InvocationTargetException.
            return method.invoke(target, args);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    private static Cursor valueFunction(String sql, Object[] args) throws GeneralSecurityException {
        MatrixCursor cursor = new MatrixCursor(new String[] {"value"});
        // Each value function takes its single argument as the first bind value.
        Object arg = args[0];
        if (sql.startsWith("select sqlcipher_vle_key(")) {
            byte[] key = arg instanceof byte[] ? (byte[]) arg : String.valueOf(arg).getBytes(StandardCharsets.UTF_8);
            // A key given as bytes is used as is, and any other value as its UTF-8 text; SHA-256
            // of those bytes gives a 32-byte AES-256 key.
            valueKey = new SecretKeySpec(MessageDigest.getInstance("SHA-256").digest(key), "AES");
            // The key call answers a single row holding 1.
            cursor.addRow(new Object[] {1});
        } else if (sql.startsWith("select sqlcipher_vle_encrypt(")) {
            cursor.addRow(new Object[] {encrypt((byte[]) arg)});
        } else if (sql.startsWith("select sqlcipher_vle_decrypt(")) {
            cursor.addRow(new Object[] {decrypt((byte[]) arg)});
        }
        // An unknown vle_ function yields an empty cursor that has only the value column.
        return cursor;
    }

    private static byte[] encrypt(byte[] plain) throws GeneralSecurityException {
        // For example, 10 plain bytes give a 106-byte value: the IV at bytes 0–11 and the 26-byte
        // sealed part (10 bytes plus the 16-byte tag) at 80–105.
        byte[] out = new byte[plain.length + OVERHEAD];
        byte[] iv = new byte[IV_LENGTH];
        // A fresh random IV for each value, so equal plaintexts produce different values.
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.ENCRYPT_MODE, valueKey, new GCMParameterSpec(128, iv));
        byte[] sealed = cipher.doFinal(plain);
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(sealed, 0, out, out.length - sealed.length, sealed.length);
        return out;
    }

    private static byte[] decrypt(byte[] value) throws GeneralSecurityException {
        // Reverses encrypt's layout. For 106 bytes, sealedLength = 106 - 96 + 16 = 26, read from
        // offset 80, and the IV is the first 12 bytes. A wrong key or an altered byte in the
        // sealed part makes doFinal throw AEADBadTagException.
        int sealedLength = value.length - OVERHEAD + 16;
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(Cipher.DECRYPT_MODE, valueKey, new GCMParameterSpec(128, Arrays.copyOf(value, IV_LENGTH)));
        return cipher.doFinal(value, value.length - sealedLength, sealedLength);
    }
}
