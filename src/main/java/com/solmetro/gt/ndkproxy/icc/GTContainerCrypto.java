/*
 * Holds one side of a key exchange backed by native code. The constructor runs a native
 * initializer chosen by the flag. Apart from clearing the private key, the Java code never assigns
 * _publicKey, _privateKey or _derivedKey, so only native code gives them values.
 * setRemotePublicKey hands the remote public key and the local private key to native code and then
 * wipes the private key, so the exchange can happen only once per instance. After that the derived
 * key serves for encryption, for further key derivation, and for signatures that are compared in
 * constant time. Static self-tests build two instances, cross-exchange their public keys, and
 * check the key lengths, that the derived keys match, and an encrypt/decrypt round trip.
 */
package com.solmetro.gt.ndkproxy.icc;

import android.util.Base64;

import com.solmetro.gt.ndkproxy.util.GTLog;

import java.security.MessageDigest;
import java.util.Arrays;

public final class GTContainerCrypto {
    native void initWithP521();

    native void initWithInts();

    public native byte[] encryptDataUsingCCM(byte[] inputData, byte[] key, String info);

    public native byte[] decryptDataUsingCCM(byte[] inputData, byte[] key);

    public native byte[] encryptDataUsingDerivedKey(byte[] inputData, byte[] drivedKey);

    public native byte[] decryptDataUsingDerivedKey(byte[] inputData, byte[] drivedKey);

    public native byte[] signData(byte[] data, byte[] privateKey);

    public native byte[] nativeDeriveKeyFromDHSharedKey(String sharedInfo, byte[] DHsharedKey);

    private static String TAG = "GTContainerCrypto";

    native void setRemotePublic521(byte[] nativeReference, byte[] mPrivateKey);

    private byte[] _sharedKey;
    private byte[] _publicKey;
    private byte[] _privateKey;
    private byte[] _derivedKey;
    private byte[] _remotePublicKey;

    /**
     * Expected public key lengths: 97 bytes for the initWithInts path and 133 for the P521 path;
     * derived keys are expected to be 32 bytes on both.
     */
    private final static int kPublicKeyLenExp = 97;
    private final static int kPublicKeyLenP521Exp = 133;
    private final static int kDerivedKeyLenExp = 32;

    private static native void prepareForTests();

    /**
     * Runs the P521 exchange test and, only if it passes, the encryption test. The first failure
     * message is returned, otherwise "PASSED"; only version is logged.
     */
    private static String performInternalTests(String version, String rstVectorHex, String keyInHex) throws Exception {
        GTLog.DBGPRINTF(16, TAG, "performInternalTests(" + version + ") IN\n");

        // Failures travel as exception messages, and the catch replaces "PASSED" with the message
        // of the first failing test.
        String result = "PASSED";
        try {
            // perform DH test
            String dhResult = testGTContainerDHwithP521();

            // more tests
            if (dhResult == null) {
                dhResult = testGTContainerEncryption();
                if (dhResult != null) {
                    throw new Exception(dhResult);
                }
            } else {
                throw new Exception(dhResult);
            }

        } catch (Exception e) {
            result = e.getMessage();
        }

        GTLog.DBGPRINTF(16, TAG, "performInternalTests() OUT:" + result + "\n");
        return result;
    }

    /**
     * Same check as the P521 test but on the initWithInts path, so public keys must be 97 bytes.
     */
    private static String testGTContainerDH() {
        GTLog.DBGPRINTF(16, TAG, "testGTContainerDH() IN\n");

        // Create two GTContainerCrypto objects representing client and server
        GTContainerCrypto cc1 = new GTContainerCrypto(false);
        GTContainerCrypto cc2 = new GTContainerCrypto(false);

        // Verify that their public keys are present and their length is right.
        // Also verify that their derived keys are present, equal to each other
        // and of the correct length
        String dhResult = verifyGTContainerDH(cc1, cc2, kPublicKeyLenExp, false);

        GTLog.DBGPRINTF(16, TAG, "testGTContainerDH() OUT\n");
        return dhResult;
    }

    private static String testGTContainerDHwithP521() {
        GTLog.DBGPRINTF(16, TAG, "testGTContainerDHwithP521() IN\n");

        // Create two GTContainerCrypto objects representing client and server
        GTContainerCrypto cc1 = new GTContainerCrypto(true);
        GTContainerCrypto cc2 = new GTContainerCrypto(true);

        // Verify that their public keys are present and their length is right.
        // Also verify that their derived keys are present, equal to each other
        // and of the correct length
        String dhResult = verifyGTContainerDH(cc1, cc2, kPublicKeyLenP521Exp, true);

        GTLog.DBGPRINTF(16, TAG, "testGTContainerDHwithP521() OUT\n");
        return dhResult;
    }

    /**
     * The no-argument constructor takes the P521 path. Returns null on success or a message for
     * the first failed step.
     */
    private static String testGTContainerEncryption() {
        GTLog.DBGPRINTF(16, TAG, "testGTContainerEncryption() IN\n");

        GTContainerCrypto cc1 = new GTContainerCrypto();
        GTContainerCrypto cc2 = new GTContainerCrypto();

        try {
            // Each side consumes the other's public key; a second call on either instance would
            // throw, because its private key has already been wiped.
            cc1.setRemotePublicKey(cc2.getPublicKey());
            cc2.setRemotePublicKey(cc1.getPublicKey());
        } catch (Exception e) {
            e.printStackTrace();
            return e.getMessage();
        }

        byte[] data1 = cc1.getDerivedKey();
        byte[] data2 = cc2.getDerivedKey();
        if (!Arrays.equals(data1, data2)) {
            return "derived keys don't match";
        }

        byte[] eData;

        String string = "Sample data we going to first encrypt and then decrypt to check all is good";
        byte[] inputData = string.getBytes();

        // The data is encrypted with cc1's derived key and decrypted with cc2's, so the round trip
        // passes only if both sides derived the same key.
        eData = cc1.encryptDataUsingDerivedKey(inputData, data1);
        if (eData == null) {
            return "encrypted data should not be nil";
        }

        byte[] decryptedData = cc1.decryptDataUsingDerivedKey(eData, data2);
        if (decryptedData == null) {
            return "decrypted data should not be nil";
        }

        if (!Arrays.equals(inputData, decryptedData)) {
            return "decrypted data doesn't match";
        }
        GTLog.DBGPRINTF(16, TAG, "testGTContainerEncryption() OUT\n");

        return null;
    }

    /**
     * Checks the public key of cc1 and then cc2 against publicKeyExpLength, performs the exchange,
     * then checks both derived keys for 32 bytes and equality. Returns null on success or the
     * first failing message.
     */
    private static String verifyGTContainerDH(GTContainerCrypto cc1, GTContainerCrypto cc2, int publicKeyExpLength,
            boolean isSpecialP521BuildIn) {
        GTLog.DBGPRINTF(16, TAG, "verifyGTContainerDH() IN\n");

        byte[] publicKey1 = cc1.getPublicKey();
        if (publicKey1 == null) {
            return "public key should not be nil";
        }

        GTLog.DBGPRINTF(16, TAG, "verifyGTContainerDH() publicKey1.length=" + publicKey1.length + "\n");

        if (publicKey1.length != publicKeyExpLength) {
            return "size of the public key does not match expected size";
        }

        byte[] publicKey2 = cc2.getPublicKey();
        if (publicKey2 == null) {
            return "public key should not be nil";
        }

        GTLog.DBGPRINTF(16, TAG, "verifyGTContainerDH() publicKey2.length=" + publicKey2.length + "\n");

        if (publicKey2.length != publicKeyExpLength) {
            return "size of the public key does not match expected size";
        }

        try {
            cc1.setRemotePublicKey(publicKey2);
            cc2.setRemotePublicKey(publicKey1);
        } catch (Exception e) {
            return e.getMessage();
        }

        byte[] derivedKey1 = cc1.getDerivedKey();
        if (derivedKey1 == null) {
            return "derived key 1 should not be nil";
        }

        GTLog.DBGPRINTF(16, TAG, "verifyGTContainerDH() derivedKey1.length=" + derivedKey1.length + "\n");

        if (derivedKey1.length != kDerivedKeyLenExp) {
            return "derived key 1 length doesn't match";
        }

        byte[] derivedKey2 = cc2.getDerivedKey();
        if (derivedKey2 == null) {
            return "derived key 2 should not be nil";
        }

        GTLog.DBGPRINTF(16, TAG, "verifyGTContainerDH() derivedKey2.length=" + derivedKey2.length + "\n");

        if (derivedKey2.length != kDerivedKeyLenExp) {
            return "derived key 2 length doesn't match";
        }
        GTLog.DBGPRINTF(16, TAG, "GDClient.verifyGTContainerDH(): derivedKey1:" + new String(derivedKey1) + "\n");
        GTLog.DBGPRINTF(16, TAG, "GDClient.verifyGTContainerDH(): derivedKey2:" + new String(derivedKey2) + "\n");

        if (!Arrays.equals(derivedKey1, derivedKey2)) {
            return "derived keys don't match";
        }
        GTLog.DBGPRINTF(16, TAG, "verifyGTContainerDH() OUT\n");

        return null;
    }

    public GTContainerCrypto() {
        this(true);
    }

    /**
     * true runs initWithP521 and false runs initWithInts; the no-argument constructor passes true.
     */
    public GTContainerCrypto(boolean isSpecialP521BuildIn) {
        if (isSpecialP521BuildIn) {
            initWithP521();
        } else {
            initWithInts();
        }
    }

    /**
     * Returns null before a public key exists. signData receives the local public key as its data
     * and the Base64-decoded argument as its key parameter. The result is Base64 with DEFAULT
     * flags, which inserts line breaks.
     */
    public String createPublicKeySignature(String remotePublicDHKeyHash64) {
        GTLog.DBGPRINTF(16, TAG, "createPublicKeySignature\n");
        if (null == this._publicKey) {
            return null;
        }

        byte[] remotePublicDHKeyHash = Base64.decode(remotePublicDHKeyHash64, Base64.DEFAULT);
        byte[] signedRemoteDHKey = signData(_publicKey, remotePublicDHKeyHash);

        return Base64.encodeToString(signedRemoteDHKey, Base64.DEFAULT);
    }

    /**
     * A null request yields null; remoteConFormat is Base64-decoded and used as the signing key
     * for the request bytes.
     */
    public String createSignature(String remoteConFormat, byte[] keyExchangeRequest) {
        GTLog.DBGPRINTF(16, TAG, "createSignature\n");

        if (null == keyExchangeRequest) {
            return null;
        }
        byte[] key = Base64.decode(remoteConFormat, Base64.DEFAULT);
        byte[] signedRequestId = signData(keyExchangeRequest, key);

        return Base64.encodeToString(signedRequestId, Base64.DEFAULT);
    }

    /**
     * Same as the String overload, except that the key bytes are used without decoding.
     */
    public String createSignature(byte[] remoteConFormat, byte[] keyExchangeRequestId) {
        GTLog.DBGPRINTF(16, TAG, "createSignature byteArray\n");
        if (null == keyExchangeRequestId) {
            return null;
        }
        byte[] signedRequestId = signData(keyExchangeRequestId, remoteConFormat);

        return Base64.encodeToString(signedRequestId, Base64.DEFAULT);
    }

    /**
     * Returns null until an exchange has produced a derived key; otherwise native code derives a
     * further key from it using info.
     */
    public byte[] deriveKeyFromDHSharedKey(String info) {
        GTLog.DBGPRINTF(16, TAG, "deriveKeyFromDHSharedKey\n");
        if (null == this._derivedKey) {
            return null;
        }
        return nativeDeriveKeyFromDHSharedKey(info, this._derivedKey);
    }

    /**
     * Returns a copy so callers cannot alter the internal key; null before the exchange has
     * produced one.
     */
    public byte[] getDerivedKey() {
        byte[] result;
        if (this._derivedKey != null) {
            result = this._derivedKey.clone();
        } else {
            result = null;
        }
        return result;
    }

    public byte[] getPublicKey() {
        byte[] result;
        if (this._publicKey != null) {
            result = this._publicKey.clone();
        } else {
            result = null;
        }

        return result;
    }

    public byte[] getRemotePublicKey() {
        byte[] result;
        if (this._remotePublicKey != null) {
            result = this._remotePublicKey.clone();
        } else {
            result = null;
        }

        return result;
    }

    /**
     * Precondition: the private key is still present. The first call sets it to null, so any
     * second call throws. The remote key is stored by reference, not copied.
     */
    public void setRemotePublicKey(byte[] remotePublicKey) throws Exception {

        GTLog.DBGPRINTF(16, TAG, "setRemotePublicKey IN\n");

        if (_privateKey == null)
            throw new Exception("Remote public key can be set only once");

        this._remotePublicKey = remotePublicKey;

        setRemotePublic521(remotePublicKey, this._privateKey);

        // wipe out private key after use
        Arrays.fill(_privateKey, (byte) 0);
        GTLog.DBGPRINTF(16, TAG, "setRemotePublicKey() -- nullifying...\n");
        _privateKey = null;

        GTLog.DBGPRINTF(16, TAG, "setRemotePublicKey OUT\n");
    }

    /**
     * Recomputes the signature of keyExchangeRequest with the decoded remoteConFormat as key, then
     * compares it with the decoded expected value.
     */
    public boolean verifyRemoteSignature(String remotePublicDHKeySiged, byte[] keyExchangeRequest, String remoteConFormat) {
        GTLog.DBGPRINTF(16, TAG, " verifyRemoteSignature\n");
        byte[] key = Base64.decode(remoteConFormat, Base64.DEFAULT);
        byte[] signedRequestId = signData(keyExchangeRequest, key);
        byte[] remotePublicKeySigedBytes = Base64.decode(remotePublicDHKeySiged, Base64.DEFAULT);
        boolean retval = constantTimeEquals(signedRequestId, remotePublicKeySigedBytes);
        GTLog.DBGPRINTF(16, TAG, " verifyRemoteSignature comparison =" + retval + "\n");

        return retval;
    }

    /**
     * Argument roles: remoteConFormat is the signed data, remotePublicDHKeySiged is the key, and
     * keyExchangeRequest holds the Base64 expected signature.
     */
    public boolean verifyRemoteSignature(String keyExchangeRequest, byte[] remoteConFormat, byte[] remotePublicDHKeySiged) {
        GTLog.DBGPRINTF(16, TAG, " verifySignature byte\n");
        byte[] signedRequestId = signData(remoteConFormat, remotePublicDHKeySiged);
        byte[] remotePublicKeySigedBytes = Base64.decode(keyExchangeRequest, Base64.DEFAULT);
        boolean retval = constantTimeEquals(signedRequestId, remotePublicKeySigedBytes);
        GTLog.DBGPRINTF(16, TAG, " verifySignature byte comparison =" + retval + "\n");
        return retval;
    }

    /**
     * If both are null it returns true, and if only one is null it returns false.
     * MessageDigest.isEqual does not stop at the first differing byte, so the time taken does not
     * show where the two arrays differ.
     */
    private static boolean constantTimeEquals(byte[] a, byte[] b) {
        if (a == null || b == null) {
            return a == b;
        }
        return MessageDigest.isEqual(a, b);
    }
}
