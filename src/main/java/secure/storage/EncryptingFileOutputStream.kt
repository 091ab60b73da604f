/*
 * Writes bytes to a file as encrypted chunks. Bytes collect in a buffer the size of one plain
 * chunk, and each full buffer is encrypted and written as one chunk. Close encrypts any partial
 * last chunk, so the file holds all the data only after close.
 */
package secure.storage

import java.io.File
import securestorage.Encryptor
import java.io.FileOutputStream
import java.io.IOException
import java.nio.channels.FileChannel

internal class EncryptingFileOutputStream(
    private val file: File, private val encryptor: Encryptor
) : FileOutputStream(file) {

    private var buffer = ByteArray(encryptor.getPlainChunkSize())
    private var count = 0

    /**
     * Encrypts only the first count bytes, so a final partial chunk comes out shorter than a full
     * one.
     */
    private fun flushBuffer() {
        val trimmedByteArray = buffer.copyOfRange(0, count)
        val encryptedChunk =
            encryptor.encryptBytes(trimmedByteArray) ?: throw IOException("Can't encrypt bytes to file: ${file.absolutePath}")
        super.write(encryptedChunk, 0, encryptedChunk.size)
        buffer.fill(0)
        count = 0
    }

    override fun close() {
        if (count > 0) flushBuffer()
        super.close()
        buffer.fill(0)
    }

    override fun getChannel(): FileChannel {
        throw UnsupportedOperationException("Not implemented.. please do so in ${EncryptingFileOutputStream::class.simpleName} if needed")
    }

    override fun write(oneByte: Int) {
        // Flushes only when the next byte arrives, so a full buffer waits for more data or for
        // close.
        if (count == buffer.size) flushBuffer()
        buffer[count++] = oneByte.toByte()
    }

    override fun write(bytes: ByteArray, offset: Int, length: Int) {
        for (byte in bytes.copyOfRange(offset, offset + length)) write(byte.toInt())
    }

    override fun write(bytes: ByteArray) {
        for (byte in bytes) write(byte.toInt())
    }
}
