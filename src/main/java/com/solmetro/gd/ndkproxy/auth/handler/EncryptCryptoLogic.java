/*
 * Encrypts data once a fingerprint is accepted and reports the result. The cipher is initialised
 * for encryption with no IV, so under standard JCE rules the provider supplies one where the mode
 * needs it. The ciphertext and that IV are then packed by the handler's toBlob into a blob for the
 * result callback.
 */
package com.solmetro.gd.ndkproxy.auth.handler;

import com.solmetro.gd.ndkproxy.auth.GDFingerprintAuthenticationCallback;
import com.solmetro.gd.utils.GDLocalizer;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;

class EncryptCryptoLogic extends AndroidMFingerprintAuthenticationHandler.CallbackCryptoLogic {

    final byte[] plainData;
    final GDFingerprintAuthenticationCallback resultCallback;
    final AndroidMFingerprintAuthenticationHandler handler;

    EncryptCryptoLogic(AndroidMFingerprintAuthenticationHandler handler,
                       GDFingerprintAuthenticationCallback callback,
                       byte[] data,
                       GDFingerprintAuthenticationCallback resultCallback) {
        // CallbackCryptoLogic is an inner class, so this qualified super call ties the new object
        // to the given handler instance.
        handler.super(callback);
        this.handler = handler;
        this.plainData = data;
        this.resultCallback = resultCallback;
    }

    @Override
    protected void initCipher(Cipher cipher, SecretKey key) throws GeneralSecurityException {
        cipher.init(Cipher.ENCRYPT_MODE, key);
    }

    @Override
    protected void transform(Cipher cipher) throws GeneralSecurityException {
        final byte[] bytes = cipher.doFinal(plainData);
        // The IV is read from the cipher after encryption and must go into the blob, since
        // decryption later initialises with it.
        final byte[] iv = cipher.getIV();
        final byte[] opaqueBlob = handler.toBlob(iv, bytes);
        // A null blob is reported through onCryptoFailure with a localized message, and
        // onEncryptSuccess is not called.
        if (opaqueBlob != null) {
            resultCallback.onEncryptSuccess(opaqueBlob);
        } else {
            resultCallback.onCryptoFailure( (new GeneralSecurityException(GDLocalizer.getLocalizedString("Failed to create data"))), true);
        }
    }
}
