package com.zennetec.storage

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.RandomAccessFile
import securestorage.Encryptor

class SqlCipherFileCipher constructor(private val utilityDatabase: UtilityDatabase, private val key: String) : Encryptor {
  private var plainChunkSize = 8192
  private var overheadSize = 96
  /**
   * Computed once from the initial field values: 8192 + 96 = 8288 bytes per encrypted chunk.
   */
  private val encryptedChunkSize: Int = plainChunkSize + overheadSize

  init {
    // Runs at construction, so the key is set in the utility database before any encrypt or
    // decrypt call.
    initCipherKey()
  }

  enum class CipherDirection(private val cipherOperation: (SqlCipherFileCipher, ByteArray) -> ByteArray?) {
    ENCRYPT({ cipher, bytes -> cipher.encryptBytes(bytes) }),
    DECRYPT({ cipher, bytes -> cipher.decryptBytes(bytes) });

    fun getCipherOperation(): (SqlCipherFileCipher, ByteArray) -> ByteArray? = cipherOperation
  }

  override fun decryptFile(oldFile: File, newFile: File): File {
    transformFile(oldFile, newFile, CipherDirection.DECRYPT)
    return newFile
  }

  override fun encryptFile(oldFile: File, newFile: File): File {
    transformFile(oldFile, newFile, CipherDirection.ENCRYPT)
    return newFile
  }

  override fun getDecryptedLength(encryptedFile: File): Long {
    val fileLength = encryptedFile.length()
    // For example, 2 * 8288 + 500 = 17076 bytes leaves a 500-byte tail. The tail is decrypted to
    // get its plain length, giving 2 * 8192 + that length.
    val overflowLength = fileLength % encryptedChunkSize
    // There are three cases,
    //  1. The chunks fit exactly and there are no empty chunks.
    //  2. There are empty chunks and the fileLength is less than encryptedChunkSize
    //  3. There are empty chunks and they must be read.
    //
    // No need to special case #1 because the remainder case isn't executed.
    // Logical case #2 should read the length of the chunk since the remainder is not zero.
    val holeLength = if (overflowLength > 0) {
      readTailLength(encryptedFile, fileLength, overflowLength.toInt())
    } else {
      0
    }
    // Subtracting the tail leaves an exact multiple of the encrypted chunk size.
    val fullChunkCount = (fileLength - overflowLength) / encryptedChunkSize
    return fullChunkCount * plainChunkSize + holeLength
  }

  private fun transformFile(fileInput: File, fileOutput: File, direction: CipherDirection) {
    val fileInputStream = fileInput.inputStream()
    val fileOutputStream = fileOutput.outputStream()
    transformStream(fileInputStream, fileOutputStream, direction)
    fileInputStream.close()
    fileOutputStream.close()
  }

  private fun readTailLength(encryptedFile: File, fileLength: Long, tailLength: Int): Int {
    val tailByteArray = ByteArray(tailLength)
    RandomAccessFile(encryptedFile, "r").use { tailBytes ->
      tailBytes.seek(fileLength - tailLength)
      tailBytes.read(tailByteArray, 0, tailLength)
    }
    // A tail that decrypts to no row counts as zero plain bytes.
    return decryptBytes(tailByteArray)?.size ?: 0
  }

  private fun transformStream(
    input: FileInputStream,
    output: FileOutputStream,
    direction: CipherDirection
  ) {
    // Decryption reads whole encrypted chunks (8288 bytes) so each read lines up with one chunk
    // written by encryption.
    val bufferSize = plainChunkSize +  if (direction == CipherDirection.ENCRYPT) 0 else overheadSize
    val buffer = ByteArray(bufferSize)

    while (input.available() > 0) {
      val bytesRead = input.read(buffer)
      // A short final read is trimmed so only the bytes actually read are transformed.
      val data = if (bytesRead < bufferSize) buffer.copyOfRange(0, bytesRead) else buffer
      // A null result aborts with IllegalStateException, leaving the output file partly written.
      output.write(direction.getCipherOperation()(this, data) ?: throw IllegalStateException())
    }
  }

  override fun encryptBytes(byteArray: ByteArray): ByteArray? {
    return callSqlCipherFunction(byteArray, "sqlcipher_vle_encrypt")
  }

  override fun decryptBytes(byteArray: ByteArray): ByteArray? {
    return callSqlCipherFunction(byteArray, "sqlcipher_vle_decrypt")
  }

  override fun getPlainChunkSize(): Int = plainChunkSize

  override fun getEncryptedChunkSize(): Int = encryptedChunkSize

  /**
   * Calls the sqlcipher encrypt or decrypt function over a range of bytes, returning the
   * resulting data.
   */
  private fun callSqlCipherFunction (byteArray: ByteArray, function: String): ByteArray? {
    // The bytes go in as a bind parameter. The function name is placed into the SQL text, and only
    // the two fixed names are passed here.
    val encryptedCursor = utilityDatabase.openHelper.readableDatabase.query("select $function(?)", arrayOf<Any>(byteArray))
    if (encryptedCursor.moveToNext()) {
      // The cursor is closed only when a row comes back.
      return encryptedCursor.getBlob(0).also { encryptedCursor.close() }
    }
    return null
  }

  /**
   * Readies the cipher for use.
   */
  private fun initCipherKey() {
    // The key function takes 4 parameters
    val cursor = utilityDatabase.openHelper.readableDatabase.query("select sqlcipher_vle_key(?, null, null, 1)", arrayOf(key))
    cursor.moveToNext()
    cursor.close()
  }
}
