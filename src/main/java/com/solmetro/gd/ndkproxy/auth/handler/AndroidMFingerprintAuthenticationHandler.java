/*
 * Runs the cryptographic step of fingerprint authentication: the constructor creates a
 * BBDAndroidMAuthenticator, and each obtain method returns the CryptoLogic that sets up and
 * applies a Cipher. The decrypt logic initialises the cipher for decryption with the caller's IV
 * and passes the plaintext to the callback. The encrypt logic is EncryptCryptoLogic. Both extend
 * CallbackCryptoLogic, which routes fingerprint error codes to callbacks. The fields
 * decryptCryptoLogic, encryptCryptoLogic, isListening and bbdAndroidAuthenticator are not declared
 * here, so they come from the superclass.
 */
package com.solmetro.gd.ndkproxy.auth.handler;

import android.hardware.fingerprint.FingerprintManager;

import com.solmetro.gd.ndkproxy.auth.GDFingerprintAuthenticationCallback;
import com.solmetro.gd.ndkproxy.auth.android.BBDAndroidMAuthenticator;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.spec.IvParameterSpec;

public class AndroidMFingerprintAuthenticationHandler extends AbstractCommonAuthenticationHandler {
    public AndroidMFingerprintAuthenticationHandler() throws Exception {
        // Any exception from creating the authenticator propagates, so a handler is never built
        // without one.
        this.bbdAndroidAuthenticator = new BBDAndroidMAuthenticator();
    }

    @Override
    protected CryptoLogic obtainDecryptCryptologic(final GDFingerprintAuthenticationCallback callback, final byte[] iv, final byte[] data) {
        if (decryptCryptoLogic == null) {
            decryptCryptoLogic = new CallbackCryptoLogic(callback) {
                protected void initCipher(Cipher cipher, SecretKey key) throws GeneralSecurityException {
                    // The IV given here must be the one stored with the ciphertext at encryption
                    // time, or doFinal returns wrong bytes or throws.
                    cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(iv));
                }

                protected void transform(Cipher cipher) throws GeneralSecurityException {
                    final byte[] decrypted = cipher.doFinal(data);
                    // The plaintext goes straight to the callback. A GeneralSecurityException from
                    // doFinal propagates to the CryptoLogic caller, and then this success call
                    // never happens.
                    callback.onDecryptSuccess(decrypted);
                }
            };
        }

        return decryptCryptoLogic;
    }

    @Override
    protected CryptoLogic obtainEncryptCryptologic(GDFingerprintAuthenticationCallback callback, byte[] data) {
        if (encryptCryptoLogic == null) {
            // The same callback is passed twice: once to CallbackCryptoLogic for error routing,
            // and once as the receiver of the encrypted blob.
            encryptCryptoLogic = new EncryptCryptoLogic(this, callback, data, callback);
        }

        return encryptCryptoLogic;
    }

    @Override
    public int getHandlerType() {
        return 196608;
    }

    @Override
    public boolean isListeningForFingerprint() {
        return isListening;
    }

    @Override
    public int getUiUnlockType() {
        return 1;
    }

    public boolean shouldRestartListenOnError() {
        return false;
    }

    // Shared error handling for the encrypt and decrypt crypto logic: maps fingerprint error codes
    // to the matching authentication callbacks.
    abstract class CallbackCryptoLogic extends CryptoLogic {
        public CallbackCryptoLogic(GDFingerprintAuthenticationCallback callback) {
            super(callback);
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence errString) {
            // The base CryptoLogic handling runs before any callback is chosen. A cancel goes to
            // onFingerprintCancelled on this object, so it never reaches the callback's
            // onAuthenticationError.
            super.onAuthenticationError(errorCode, errString);
            if (errorCode == FingerprintManager.FINGERPRINT_ERROR_TIMEOUT) {
                getAuthenticationCallback().onAuthenticationTimedOut();
            } else if (errorCode == FingerprintManager.FINGERPRINT_ERROR_LOCKOUT) {
                getAuthenticationCallback().onSensorLockout();
            } else if (errorCode != FingerprintManager.FINGERPRINT_ERROR_CANCELED) {
                getAuthenticationCallback().onAuthenticationError(errorCode, errString);
            } else onFingerprintCancelled();
        }

        @Override
        public void onAuthenticationSucceeded(Cipher cipher) {
            // This override and the two below only delegate to CryptoLogic and add no behaviour of
            // their own.
            super.onAuthenticationSucceeded(cipher);
        }

        @Override
        public void onAuthenticationFailed() {
            super.onAuthenticationFailed();
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence helpString) {
            super.onAuthenticationHelp(helpCode, helpString);
        }
    }
}
