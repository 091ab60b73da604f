/*
 * Creates a keystore secret key under a fixed alias that can only be used after user
 * authentication, and later loads that key to put the injected cipher into encrypt mode. The key
 * store, key generator and cipher are all injected and may be null. initEncryptCipher finds a key
 * only after enrollFingerprints has generated one. Both methods call load(null) on the key store
 * before using it.
 */
package app.fingerprint

import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import logging.Logger
import java.io.IOException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.KeyStore
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.UnrecoverableKeyException
import java.security.cert.CertificateException
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey

class FingerprintKeyManager(
    private var keyStore: KeyStore?,
    private var keyGenerator: KeyGenerator?,
    private var cipher: Cipher?
){

    /**
     * True when any of the three injected components is null; initEncryptCipher checks this and
     * returns false before touching the key store.
     */
    private fun hasNullComponent() =
        arrayOf(keyStore, keyGenerator, cipher).any { it==null }

    /**
     * The listed exceptions are only logged, so the caller gets no signal that key generation
     * failed; any other exception propagates.
     */
    fun enrollFingerprints() {
        try {
            keyStore?.load(null)
            // The key is allowed to encrypt and decrypt, uses CBC with PKCS7 padding, and needs
            // user authentication before each use.
            val builder = KeyGenParameterSpec.Builder(KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT or
                        KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(KeyProperties.BLOCK_MODE_CBC)
                .setUserAuthenticationRequired(true)
                .setEncryptionPaddings(
                    KeyProperties.ENCRYPTION_PADDING_PKCS7)
            // If the generator is null, both calls are skipped and nothing is created or reported.
            keyGenerator?.init(builder.build())
            keyGenerator?.generateKey()
        } catch (e: Exception) {
            when (e) {
                is NoSuchAlgorithmException,
                is InvalidAlgorithmParameterException,
                is CertificateException,
                is IOException,
                is IllegalArgumentException-> {
                    Logger.d("Unable to enroll fingerprints: %s",e.localizedMessage)
                }
                else -> throw e
            }
        }
    }

    /**
     * Returns false when a component is null, when no key exists under the alias, or on the listed
     * key store and I/O errors; true means the cipher is ready to encrypt.
     */
    fun initEncryptCipher():Boolean {
        return try {
            if (hasNullComponent()) return false
            keyStore?.load(null)
            // getKey yields null when nothing is stored under the alias, for example before
            // enrollFingerprints has run, which gives false.
            val key = keyStore?.getKey(KEY_NAME, null) ?: return false
            cipher?.init(Cipher.ENCRYPT_MODE, key as SecretKey)
            true
        } catch (e: Exception) {
            when (e) {
                is IllegalArgumentException,
                is IOException,
                is NoSuchAlgorithmException,
                is CertificateException,
                is KeyStoreException,
                is UnrecoverableKeyException -> {
                    false
                }
                is KeyPermanentlyInvalidatedException,
                is InvalidKeyException -> throw e
                else -> throw e
            }
        }
    }

    companion object {
        /**
         * Alias shared by key generation and key lookup.
         */
        private const val KEY_NAME = "default_key"
    }
}
