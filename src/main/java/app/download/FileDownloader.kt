/*
 * Downloads a URL into an output stream from file storage, tracking calls in flight by URL and
 * reporting progress, success or failure to a ResultCallback. download builds an OkHttp client for
 * each call, whose interceptor wraps the response body in ProgressResponseBody. It records the
 * call in calls and enqueues it asynchronously through the performance-monitoring wrapper. The
 * callbacks run on an OkHttp thread, close the output stream on every exit, and post map updates
 * and listener calls onto the main-thread scope. cancel and isDownloading read calls, and
 * completed gathers every URL that finished successfully.
 */
package app.download

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.zennetec.storage.FileStorage
import okhttp3.CookieJar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import logging.Logger
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody
import okhttp3.Interceptor
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.buffer
import okio.sink
import java.io.IOException

class FileDownloader(
        private val fileVault: FileStorage,
        private val okHttpClient: OkHttpClient) {

    /**
     * Calls in flight, keyed by URL; a second download of the same URL replaces the earlier entry,
     * so cancel then reaches only the latest call.
     */
    private val calls: MutableMap<String, Call> = mutableMapOf()

    /**
     * URLs that were saved successfully; entries are never removed, and a URL downloaded twice is
     * added twice.
     */
    private val completed: MutableList<String> = mutableListOf()

    /**
     * SupervisorJob keeps one failing listener coroutine from cancelling the others, and
     * Main.immediate runs listener calls on the main thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)

    private companion object Defaults {

        private const val HTTP_STATUS_NOT_FOUND = 404

        private const val HTTP_STATUS_CLIENT_CLOSED_REQUEST = 499
    }

    // Wraps a response body and reports the read progress as a percentage of the content length.
    private class ProgressResponseBody(
            private val responseBody: ResponseBody,
            private val progressListener: ResultCallback<*>,
            private val mainScope: CoroutineScope) : ResponseBody() {

        private var cachedSource: BufferedSource? = null

        override fun contentLength() = responseBody.contentLength()

        override fun contentType() = responseBody.contentType()

        override fun source(): BufferedSource {
            return cachedSource ?: source(responseBody.source()).buffer()
        }

        private fun source(sourceParameter: Source): Source {
            return object : ForwardingSource(sourceParameter) {

                private var totalBytesRead = 0L

                @Throws(IOException::class)
                override fun read(sink: Buffer, byteCount: Long): Long {
                    val bytesRead = super.read(sink, byteCount)
                    // End of stream (-1) adds nothing, so the total counts only bytes actually
                    // read.
                    totalBytesRead += (if (bytesRead != -1L) bytesRead else 0)

                    // Example: 2,500 of 10,000 bytes gives 25. An unknown length (-1) makes the
                    // result negative, which the check below filters out.
                    val progress = (totalBytesRead * 100.0f / responseBody.contentLength()).toInt()

                    if (progress >= 0) {
                        // read runs on the network thread, so the listener is reached through the
                        // main scope.
                        mainScope.launch {
                            progressListener.onProgress(progress)
                        }
                    }

                    return bytesRead
                }
            }
        }
    }

    private fun interceptProgress(listener: ResultCallback<*>, downloader: FileDownloader, chain: Interceptor.Chain): Response {
        // proceed performs the request; only the body is replaced below, and status and headers
        // are kept.
        val originalResponse = chain.proceed(chain.request())

        // A response without a body passes through unchanged.
        return originalResponse.body?.run {
            originalResponse.newBuilder()
                    .body(ProgressResponseBody(this, listener, downloader.scope))
                    .build()
        } ?: originalResponse
    }

    fun cancel(url: String) {
        // Only a URL still in calls is cancelled, and an unknown or finished URL does nothing.
        // Because the entry is removed before cancel(), the callbacks see a canceled call and
        // return without notifying the listener.
        calls.remove(url)?.run {
            cancel()

            Logger.log("download cancelled")
        }
    }

    fun isDownloading(url: String): Boolean {
        return calls.containsKey(url)
    }

    fun isCompleted(url: String): Boolean {
        return completed.contains(url)
    }

    fun download(url: String, listener: ResultCallback<Map<String, String>>, useCache: Boolean, vararg namespace: String) {
        // The stream is opened before the request is sent, so each exit path in the callbacks must
        // close it.
        val outputStream = fileVault.openOutputStream(*namespace)

        val httpRequest = Request.Builder()
                .url(url)
                .get()
                .build()

        // With useCache the new client sends and stores no cookies; otherwise it keeps the cookie
        // jar of okHttpClient.
        val client = if (useCache)
            okHttpClient
                    .newBuilder()
                    .cookieJar(CookieJar.NO_COOKIES)
        else
            okHttpClient
                    .newBuilder()

        // The interceptor is added for each call so that progress goes to this call's listener.
        val call = client
                .addInterceptor {
                    interceptProgress(listener, this, it)
                }
                .build()
                .newCall(httpRequest)

        // The call is recorded before enqueueing so that cancel can reach it while it is in
        // flight.
        calls[url] = call

        FirebasePerfOkHttpClient.enqueue(call, object : Callback {

            override fun onResponse(call: Call, response: Response) {
                // A cancelled call releases both resources and stays silent, since cancel already
                // removed its entry.
                if (call.isCanceled()) {
                    response.close()
                    outputStream.close()
                    return
                }

                val body = response.body

                if (body == null) {
                    Logger.log("download body missing")
                    outputStream.close()

                    // Removal and notification are posted together, so isDownloading turns false
                    // as the listener hears of the result.
                    scope.launch {
                        calls.remove(url)
                        listener.onError(IOException("Null response!"))
                    }

                    return
                }

                // 404 and 499 are reported with their own messages, any other failed status below;
                // only a successful status's body is saved.
                if (response.code == HTTP_STATUS_NOT_FOUND) {
                    response.close()
                    outputStream.close()
                    scope.launch {
                        calls.remove(url)
                        listener.onError(IOException(String.format("File download returned 404 error. Resource was not found for %s", url)))
                    }

                    return
                }

                if (response.code == HTTP_STATUS_CLIENT_CLOSED_REQUEST) {
                    response.close()
                    outputStream.close()
                    scope.launch {
                        calls.remove(url)
                        listener.onError(IOException(String.format("Unable to download file in offline mode: %s", url)))
                    }

                    return
                }

                // This covers every other status outside 200 to 299.
                if (!response.isSuccessful) {
                    response.close()
                    outputStream.close()
                    scope.launch {
                        calls.remove(url)
                        listener.onError(IOException(String.format("File download returned %d error for %s", response.code, url)))
                    }

                    return
                }

                try {
                    val source = body.source()
                    val output = outputStream.sink().buffer()
                    // readAll pulls the whole body through the progress wrapper into the stream,
                    // so progress updates are posted before success.
                    source.readAll(output)
                    output.close()
                    source.close()

                    Logger.log("download succeeded")

                    val headers: MutableMap<String, String> = HashMap()

                    // A missing header is stored as an empty string, so the map always holds both
                    // keys.
                    headers["Content-type"] = response.header("Content-type") ?: ""
                    headers["Content-Disposition"] = response.header("Content-Disposition") ?: ""

                    scope.launch {
                        calls.remove(url)
                        completed.add(url)
                        listener.onSuccess(headers)
                    }
                } catch (e: Exception) {
                    Logger.log("downloaded file could not be saved")
                    Logger.e(e)

                    // Any exception while copying, including a connection dropped mid-body, clears
                    // the entry and goes to the listener.
                    scope.launch {
                        calls.remove(url)
                        listener.onError(e)
                    }
                }
            }

            override fun onFailure(call: Call, e: IOException) {
                // The stream is closed before the cancel check, so cancelled failures release it
                // too.
                outputStream.close()
                if (call.isCanceled()) {
                    return
                }

                Logger.log("download failed")

                // Unlike the other paths, this removal runs on the callback thread rather than
                // inside the main scope.
                calls.remove(url)

                scope.launch {
                    listener.onError(e)
                }
            }
        })

        Logger.log("download started")
    }
}
