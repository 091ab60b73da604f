/*
 * Loads images over OkHttp for Glide but rejects any body that begins with the six-byte signature
 * in encryptedMagicBytes. loadData keeps the Glide callback and cleanup drops it. onResponse
 * buffers a successful body and checks a copy of its first bytes, then either fails the load with
 * an EncryptedAttachmentException or hands the unread response to the parent fetcher.
 */
package app.image

import com.bumptech.glide.Priority
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.load.engine.GlideException
import com.zennetec.sdk.auth.glide.EncryptedAttachmentException
import okhttp3.Response
import okhttp3.Call
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.integration.okhttp3.OkHttpStreamFetcher
import java.io.InputStream

class EncryptedAttachmentFetcher(client: Call.Factory, url: GlideUrl) : OkHttpStreamFetcher(client, url) {
    companion object {
        private val encryptedMagicBytes = listOf<Byte>(0xef.toByte(), 0xb7.toByte(), 0x90.toByte(), 0xef.toByte(), 0xb7.toByte(), 0x91.toByte())
    }

    private var callback: DataFetcher.DataCallback<in InputStream>? = null

    override fun loadData(priority: Priority,
                   callback: DataFetcher.DataCallback<in InputStream>
    ) {
        super.loadData(priority, callback)
        this.callback = callback
    }

    override fun cleanup() {
        super.cleanup()
        callback = null
    }

    override fun onResponse(call: Call, response: Response) {
        val body = response.body
        if (!response.isSuccessful || body == null) {
            super.onResponse(call, response)
            return
        }

        val source = body.source()
        // Pulls the whole body into the source's buffer, and cloning that buffer lets the bytes be
        // read while the body stays unread for the parent.
        source.request(Long.MAX_VALUE)
        val bodyBufferCopy = source.buffer.clone()
        val copiedBytes = bodyBufferCopy.readByteArray()
        bodyBufferCopy.close()

        if (startsWithMagic(copiedBytes)) {
            timber.log.Timber.d("Image is Encrypted -> URL: ${response.request.url}")
            callback?.onLoadFailed(GlideException("Image is encrypted", EncryptedAttachmentException()))
            return
        }

        super.onResponse(call, response)
    }

    private fun startsWithMagic(bytes: ByteArray): Boolean {
        // take returns fewer elements for a short body, so a three-byte body gives a three-item
        // list that can never equal the six-item signature.
        return bytes.take(encryptedMagicBytes.size) == encryptedMagicBytes
    }
}
