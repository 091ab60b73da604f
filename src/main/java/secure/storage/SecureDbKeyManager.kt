/*
 * Manages one db key kept in the injected KeyStore under a fixed alias, creating it on demand.
 * hashFirebaseId uses that key to compute an HMAC-SHA256 of firebaseId, which the injected
 * Base64Encoder turns into a string. isDbKeyInSecureHardware asks the key factory for the key's
 * KeyInfo to report where it lives.
 */
package secure.storage

import android.security.keystore.KeyInfo
import errorreporting.CrashReporter
import java.security.Key
import java.security.KeyStore
import java.security.UnrecoverableKeyException
import java.security.spec.InvalidKeySpecException
import javax.crypto.KeyGenerator
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.SecretKeyFactory

class SecureDbKeyManager constructor(
    private val keyStore: KeyStore,
    private val keyGenerator: KeyGenerator,
    private val mac: Mac,
    private val firebaseId: String,
    private val keyFactory: SecretKeyFactory,
    private val base64Encoder: Base64Encoder,
    private val crashLogger: CrashReporter
) {

    fun hasDbKey() = keyStore.containsAlias(DB_KEY_ALIAS)

    fun createDbKey(): SecretKey = keyGenerator.generateKey()

    /**
     * Hashes the Firebase instance ID with HMAC-SHA256, keyed by the secure db key,
     * into a string consisting of only valid base64 characters.
     *
     * @return String
     */
    fun hashFirebaseId(): String {
        if (!hasDbKey()) {
            // The returned key is not kept; the key is read back from keyStore by alias below.
            createDbKey()
        }
        var key: Key? = null
        try {
            key = keyStore.getKey(DB_KEY_ALIAS, firebaseId.toCharArray())
        } catch (e: UnrecoverableKeyException) {
            crashLogger.log("Received UnrecoverableKeyException,  will attempt one retry.  Exception was: $e, ")
            // try reading the key one more time
            key = keyStore.getKey(DB_KEY_ALIAS, firebaseId.toCharArray())
        }

        mac.init(key)
        mac.update(firebaseId.toByteArray())
        val hash = mac.doFinal()
        return base64Encoder.encode(hash)
    }

    fun isDbKeyInSecureHardware(): Boolean {
        // Stays false when no key is stored, when the key is not a SecretKey, or when the factory
        // rejects KeyInfo as the spec.
        var inSecureHw = false
        val key: Key? = keyStore.getKey(DB_KEY_ALIAS, firebaseId.toCharArray())
        if (key is SecretKey) {
            try {
                val keyInfo = keyFactory.getKeySpec(key, KeyInfo::class.java) as KeyInfo
                inSecureHw = keyInfo.isInsideSecureHardware
            } catch (e: InvalidKeySpecException) {
                timber.log.Timber.e(e)
            }
        }

        return inSecureHw
    }

    interface Base64Encoder {
        fun encode(bytes: ByteArray): String
    }

    companion object {
        private const val DB_KEY_ALIAS = "ServiceNow Secure DB"
    }
}
