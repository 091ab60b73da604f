package app.image

import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.GlideException
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException
import jj.e0_2
import jj.e_2
import n.g_2
import java.io.InputStream

class EncryptedAttachmentFetcher(client: e_2.a_2, url: g_2) : g.a_2(client, url) {
    companion object {
        /**
         * The first six bytes of an encrypted body are compared with this list; a body shorter
         * than six bytes never matches.
         */
        private val encryptedMagicBytes = listOf<Byte>(0xef.toByte(), 0xb7.toByte(), 0x90.toByte(), 0xef.toByte(), 0xb7.toByte(), 0x91.toByte())
    }

    private var callback: DataFetcher.DataCallback<in InputStream>? = null

    override fun f(priority: Priority,
                   callback: DataFetcher.DataCallback<in InputStream>
    ) {
        super.f(priority, callback)
        // Kept so that the body check can report a failure to the same callback; it is cleared in
        // b().
        this.callback = callback
    }

    override fun b() {
        super.b()
        callback = null
    }

    override fun c(call: e_2, response: e0_2) {
        val body = response.j()
        // Unsuccessful responses and responses without a body skip the encryption check and are
        // handled by the base fetcher.
        if (!response.v() || body == null) {
            super.c(call, response)
            return
        }

        val source = body.r()
        // Requesting Long.MAX_VALUE buffers the whole body before it is inspected.
        source.request(Long.MAX_VALUE)
        // The buffer is cloned so that reading the bytes here does not consume the body that
        // super.c later streams to Glide.
        val bodyBufferCopy = source.buffer.clone()
        val copiedBytes = bodyBufferCopy.P()
        bodyBufferCopy.close()

        if (startsWithMagic(copiedBytes)) {
            ml.a_2.a("Image is Encrypted -> URL: ${response.G().j()}")
            callback?.onLoadFailed(GlideException("Image is encrypted", EncryptedAttachmentException()))
            return
        }

        super.c(call, response)
    }

    private fun startsWithMagic(bytes: ByteArray): Boolean {
        return bytes.take(encryptedMagicBytes.size) == encryptedMagicBytes
    }
}
