/*
 * Supplies Android Keystore objects: the key store, an AES cipher, key generators, the db key spec
 * and an HMAC-SHA256 Mac. The OrNull getters log and return null only for the exception types they
 * name, and rethrow anything else. loadKeyStore and the HMAC methods let every exception
 * propagate.
 */
package secure.storage

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.NoSuchProviderException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.NoSuchPaddingException

class DeviceModule {
    /**
     * Returns the key store without loading it; loadKeyStore is the variant that calls load(null)
     * before returning.
     */
    fun getKeyStoreOrNull(): KeyStore? = try {
        KeyStore.getInstance("AndroidKeyStore")
    } catch (e: Exception) {
        if(e is KeyStoreException) {
            timber.log.Timber.e("Failed to get an instance of KeyStore: %s", e.localizedMessage)
            null
        } else {
            throw e
        }
    }

    fun loadKeyStore() = KeyStore.getInstance("AndroidKeyStore").apply {
        load(null)
    }

    fun getCipherOrNull(): Cipher? = try {
        Cipher.getInstance("AES/CBC/PKCS7Padding")
    } catch (e: Exception) {
        if(e is NoSuchAlgorithmException || e is NoSuchPaddingException) {
            timber.log.Timber.e("Failed to get an instance of Cipher: %s", e.localizedMessage)
            null
        } else {
            throw e
        }
    }


    /**
     * Because the generator comes from the AndroidKeyStore provider, each key it generates is
     * stored there under the alias given in the spec.
     */
    fun createHmacKeyGenerator(dbAlgorithmParameterSpec: KeyGenParameterSpec): KeyGenerator =
        KeyGenerator
            .getInstance("HmacSHA256", "AndroidKeyStore")
            .apply {
                init(dbAlgorithmParameterSpec)
            }

    fun getAesKeyGeneratorOrNull() = try {
        KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES, "AndroidKeyStore")
    } catch (e: Exception) {
        if(e is NoSuchAlgorithmException || e is NoSuchProviderException) {
            timber.log.Timber.e("Failed to get an instance of Key Generator: %s", e.localizedMessage)
            null
        } else {
            throw e
        }
    }

    /**
     * The alias matches SecureDbKeyManager's DB_KEY_ALIAS, so a key built from this spec is the
     * one hasDbKey and getKey look up.
     */
    fun createDbKeySpec() = KeyGenParameterSpec.Builder("ServiceNow Secure DB", KeyProperties.PURPOSE_SIGN).build()

    fun getHmacMac() = Mac.getInstance("HmacSHA256")
}
