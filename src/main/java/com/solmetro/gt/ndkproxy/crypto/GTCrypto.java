/*
 * Static facade over native crypto routines. The public methods that take byte arrays reject null
 * or empty ones with IllegalArgumentException before native code is entered; the others pass their
 * arguments straight through. The private constructor stops instances, and every call needs a
 * library that provides these natives to be loaded first.
 */
package com.solmetro.gt.ndkproxy.crypto;

public class GTCrypto {

    private static native byte[] _extractPublicKey(byte[] certificate);

    private static native void _generateKeyPair(byte[][] keys, int bitlen);

    private static native byte[] _generateNonce();

    private static native byte[] _generateSelfSignedCertB64(byte[][] keys, int notBefore, int notAfter, String subjectDN);

    private static native byte[] _getRandomStringBase64(int size);

    private static native int _randomNumber32Bits();

    private static native byte[] _sign(byte[] data, byte[] privateKey);

    private static native boolean _verify(byte[] data, byte[] signature, byte[] publicKey);

    public static byte[] extractPublicKey(byte[] certificate) {
        validateByteArray(certificate, "certificate data");
        return _extractPublicKey(certificate);
    }

    /**
     * Passes a two-slot array with null entries for the native code to fill. Judging by the checks
     * in generateSelfSignedCertB64, index 0 is the public key and index 1 the private key. bitlen
     * is not checked here.
     */
    public static byte[][] generateKeyPair(int bitlen) {
        byte[][] keys = new byte[2][];
        _generateKeyPair(keys, bitlen);
        return keys;
    }

    public static byte[] generateNonce() {
        return _generateNonce();
    }

    public static byte[] generateSelfSignedCertB64(byte[][] keys,
            int notBefore, int notAfter, String subjectDN) {
        // Exactly two entries are required; each must then be a non-empty array.
        if (keys == null || keys.length != 2) {
            throw new IllegalArgumentException(
                    "keyPair must consist of a public and a private key");
        }

        validateByteArray(keys[0], "public key");
        validateByteArray(keys[1], "private key");

        return _generateSelfSignedCertB64(keys, notBefore, notAfter, subjectDN);
    }

    public static byte[] getRandomStringBase64(int size) {
        return _getRandomStringBase64(size);
    }

    public static int randomNumber32Bits() {
        return _randomNumber32Bits();
    }

    public static byte[] sign(byte[] data, byte[] key) {
        validateByteArray(data, "signing data");
        validateByteArray(key, "private key");
        return _sign(data, key);
    }

    /**
     * Shared precondition check; the message is built from the caller's label, for example
     * "private key missing".
     */
    private static void validateByteArray(byte[] data, String dataName) {
        if (data == null || data.length == 0) {
            throw new IllegalArgumentException(dataName + " missing");
        }
    }

    public static boolean verify(byte[] data, byte[] signature, byte[] key) {
        validateByteArray(data, "verify data");
        validateByteArray(signature, "signature");
        validateByteArray(key, "public key");
        return _verify(data, signature, key);
    }

    private GTCrypto() {
    }
}
