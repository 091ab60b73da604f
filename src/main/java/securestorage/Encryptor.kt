/*
 * Declares the vault's encryption contract. Whole files are rewritten from a source file into a
 * target file, and byte arrays are transformed in memory. Encrypted content is laid out in fixed
 * plain chunks that each map to an encrypted chunk of another size.
 */
package securestorage

import java.io.File

/**
 * Encrypts and decrypts files and byte arrays for the encrypted vault.
 */
interface Encryptor {

    /**
     * Decrypts oldFile into newFile and returns newFile.
     */
    fun decryptFile(oldFile: File, newFile: File): File

    /**
     * Encrypts oldFile into newFile and returns newFile.
     */
    fun encryptFile(oldFile: File, newFile: File): File

    /**
     * Length of the plain content stored in an encrypted file.
     */
    fun getDecryptedLength(encryptedFile: File): Long

    /**
     * The result type is nullable, so callers must check for null before using the encrypted
     * bytes.
     */
    fun encryptBytes(byteArray: ByteArray): ByteArray?

    fun decryptBytes(byteArray: ByteArray): ByteArray?

    /**
     * Size of the plain chunks the content is encrypted in.
     */
    fun getPlainChunkSize(): Int

    /**
     * Size of one encrypted chunk as stored in the file.
     */
    fun getEncryptedChunkSize(): Int
}
