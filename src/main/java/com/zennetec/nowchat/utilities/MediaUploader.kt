package com.zennetec.nowchat.utilities

import android.content.ContentResolver
import android.net.Uri
import android.webkit.MimeTypeMap
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zennetec.nowchat.NowChat
import com.zennetec.nowchat.NowChatLog
import com.squareup.moshi.Moshi
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import javax.inject.Provider
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okio.BufferedSink
import okio.Source
import okio.buffer
import okio.source

/**
 * A class for uploading media (files, images, etc.) to the chatbot.
 *
 * @param clientProvider OkHttpClient provider for making HTTP requests.
 * @param contentResolver ContentResolver for interacting with content from other applications.
 * @param moshi Moshi instance for JSON (de)serialization.
 * @param hostUrlProvider Provider that supplies the base host URL of the chatbot.
 * @param nowChat NowChat instance for callbacks.
 */
class MediaUploader(
    val clientProvider: Provider<OkHttpClient>,
    val contentResolver: ContentResolver,
    val moshi: Moshi,
    val hostUrlProvider: Provider<String>,
    val nowChat: NowChat
) {

    /**
     * Helper method for generating the correct MediaType instance for the given URI.
     *
     * @param uri The URI of the file to be uploaded.
     * @return A MediaType instance representing the MIME type of the file.
     */
    private fun getMediaTypeFromFile(uri: Uri) = getMimeTypeFromFile(uri).toMediaType()

    /**
     * Helper method for generating the correct MIME type for the given URI.
     *
     * @param uri The URI of the file to be uploaded.
     * @return The MIME type of the file represented by the URI.
     */
    private fun getMimeTypeFromFile(uri: Uri): String {
        // Try with the content resolver first.
        var mimeType = contentResolver.getType(uri)
        if (mimeType == null) {
            // Backup method, guess the MIME type by the path.
            mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(uri.path))
        }
        // When neither the resolver nor the extension gives a type, the body is sent as generic
        // binary.
        return mimeType ?: "application/octet-stream"
    }

    /**
     * Primary upload method. Returns a single object containing a Result object so that you can check if the upload succeeded.
     *
     * @param sourceUriString   The URI string of the file to be uploaded.
     * @param fileName          The name of the file to be uploaded.
     * @param sysId             The SYS_ID the media is uploaded to.
     * @param source            The value sent as the sysparm_ck query parameter.
     * @return A single object containing a Result with 'isImage' set to true or false and a link to the media as well.
     */
    fun upload(sourceUriString: String, fileName: String, sysId: String, source: String?): Single<Result> {
        // The work runs lazily on subscription and on the IO scheduler set below, so execute()
        // blocks that thread, not the caller's.
        return Single.create { emitter: SingleEmitter<Result> ->
            val client = clientProvider.get()
            val sourceUri = Uri.parse(sourceUriString)
            val mediaType = getMediaTypeFromFile(sourceUri)

            // The body streams straight from the content URI at write time rather than loading the
            // file into memory.
            val fileBody: RequestBody = object : RequestBody() {
                override fun contentType(): MediaType? {
                    return mediaType
                }

                @Throws(IOException::class)
                override fun writeTo(sink: BufferedSink) {
                    // A null stream writes an empty body instead of failing; the source is not
                    // closed if writeAll throws.
                    val stream = contentResolver.openInputStream(sourceUri)
                    if (stream != null) {
                        val source: Source = stream.source()
                        sink.writeAll(source.buffer())
                        sink.flush()
                        source.close()
                    }
                }
            }

            val multipart = MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", fileName, fileBody)
                .build()

            val request = Request.Builder()
                .url(hostUrlProvider.get() + "api/now/v2/cs/media/$sysId?sysparm_ck=$source")
                .post(multipart)
                .build()

            FirebasePerfOkHttpClient.execute(client.newCall(request)).use { response ->
            if (response.isSuccessful) {
                val responseBody = response.body
                val bodySource = responseBody?.source()
                (bodySource?.let { moshi.adapter(MediaUploadResponse::class.java).fromJson(it) })?.also { uploadResponse ->
                    nowChat.nowChatCallback.startFirebaseTracing("cs/media", emptyMap())
                    emitter.onSuccess(uploadResponse.result)
                } ?: emitter.onError(Throwable("Error uploading! Something is likely null"))
            } else {
                // Non-2xx responses emit an error carrying the HTTP code and message; the body is
                // not read.
                emitter.onError(Throwable("Error uploading! Response ${response.code}: ${response.message}"))
            }
            }
        }
            .subscribeOn(Schedulers.io())
            .doFinally {
                nowChat.nowChatCallback.stopFirebaseTracing("cs/media")
                // Runs on success, error or dispose, so the source content is deleted even when
                // the upload fails.
                val rowsDeleted = contentResolver.delete(Uri.parse(sourceUriString), null, null)
                NowChatLog.d("$TAG: After upload, deleting $rowsDeleted row(s) from Uri")
            }
    }
}
