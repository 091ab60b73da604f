/*
 * Hashes the UTF-8 bytes of a string with SHA-256 and encodes the digest as lowercase hex or as
 * Base64. Each method returns null when the input is null or the platform lacks SHA-256.
 */
package app.support

import android.util.Base64
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

class HashUtils {

    fun hashToHex(string: String?): String? {
        val bytes = sha256Bytes(string) ?: return null
        val hexChars = CharArray(bytes.size * 2)
        for (index in bytes.indices) {
            // Bytes are signed, so the mask maps them to 0..255. For example, byte -1 becomes 255
            // and is written as "ff".
            val value = bytes[index].toInt() and 0xFF
            // The high nibble comes first, so 0x3A gives "3a".
            hexChars[index * 2] = HEX_DIGITS[value ushr 4]
            hexChars[index * 2 + 1] = HEX_DIGITS[value and 0x0F]
        }
        return String(hexChars)
    }

    fun hashToBase64(string: String?): String? {
        val bytes = sha256Bytes(string) ?: return null
        // NO_WRAP keeps the whole encoding on one line with no trailing newline.
        return Base64.encodeToString(bytes, Base64.NO_WRAP)
    }

    fun sha256Bytes(string: String?): ByteArray? {
        if (string == null) return null
        val digest = try {
            MessageDigest.getInstance("SHA-256")
        } catch (e: NoSuchAlgorithmException) {
            return null
        }
        return digest.digest(string.toByteArray(StandardCharsets.UTF_8))
    }

    companion object {
        private val HEX_DIGITS = "0123456789abcdef".toCharArray()
    }
}
