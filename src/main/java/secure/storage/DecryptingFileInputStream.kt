/*
 * Reads a file made of encrypted chunks and returns its plaintext one byte at a time. Each refill
 * reads up to one encrypted chunk from the file and decrypts it into an in-memory buffer. Bytes
 * are then served from that buffer until it runs out. The array reads and skip all go through the
 * single-byte read, so buffer and position are the only state they share.
 */
package secure.storage

import java.io.File
import securestorage.Encryptor
import java.io.FileInputStream
import java.io.IOException
import java.nio.channels.FileChannel

class DecryptingFileInputStream(
    private val file: File, private val encryptor: Encryptor
) : FileInputStream(file) {

    private var buffer = byteArrayOf()
    private var position = 0

    /**
     * Whatever bytes this read returns, up to the encrypted chunk size, go to decryptBytes as one
     * chunk. Returns false only at end of file. A failed decryption throws IOException instead.
     */
    private fun fillBuffer(): Boolean {
        val chunkSize = encryptor.getEncryptedChunkSize()
        val encryptedEntryData = ByteArray(chunkSize)
        val readBytes = super.read(encryptedEntryData, 0, chunkSize)
        if (readBytes == -1) return false

        val chunk = encryptedEntryData.copyOfRange(0, readBytes)
        val decryptedEntryData =
            encryptor.decryptBytes(chunk) ?: throw IOException("Can't decrypt data from file: ${file.absolutePath}")
        buffer = decryptedEntryData
        position = 0
        return true
    }

    /**
     * Counts only decrypted bytes still held in the buffer, so it is zero before the first read
     * even when the file has data.
     */
    override fun available(): Int {
        return buffer.size - position
    }

    override fun close() {
        super.close()
        // Zeroes the last decrypted chunk still held in memory.
        buffer.fill(0)
    }

    override fun getChannel(): FileChannel {
        throw UnsupportedOperationException("Not implemented.. please do so in ${DecryptingFileInputStream::class.simpleName} if needed")
    }

    override fun read(): Int {
        if (available() == 0 && !fillBuffer()) return -1
        return (buffer[position++].toInt() and 0xFF)
    }

    override fun skip(n: Long): Long {
        // Skips by reading byte by byte and returns the count actually skipped if the stream ends
        // early.
        for (index in 0 until n) if (read() == -1) return index
        return n
    }

    override fun read(destinationByteBuffer: ByteArray, offsetInDestinationBuffer: Int, maxBytesToBeRead: Int): Int {
        // Fills a temporary array of maxBytesToBeRead and copies only the bytes obtained to the
        // destination at the offset.
        val buffer = ByteArray(maxBytesToBeRead)
        val length = read(buffer)
        if (length == -1) return -1
        buffer.copyInto(destinationByteBuffer, offsetInDestinationBuffer, 0, length)
        return length
    }

    override fun read(bytes: ByteArray): Int {
        for (i in bytes.indices) {
            val byte = read()
            if (byte == -1) return if (i == 0) -1 else i

            bytes[i] = byte.toByte()
        }
        return bytes.size
    }
}
