/*
 * Converts between Apache-style HTTP messages and OkHttp. toOkHttpRequest turns an Apache request
 * into an OkHttp Request, and toApacheResponse wraps the OkHttp Response back as an Apache
 * response. createHttpClient builds a client configured for sending those requests. Neither body
 * is buffered: request entities are written only when OkHttp sends them, and the response stream
 * is handed over unread.
 */
package com.zennetec.sdk.mam.webview

import app.blackberry.ProxySocketFactory
import com.solmetro.gd.apache.http.HttpEntity
import com.solmetro.gd.apache.http.HttpEntityEnclosingRequest
import com.solmetro.gd.apache.http.HttpRequest
import com.solmetro.gd.apache.http.HttpResponse
import com.solmetro.gd.apache.http.HttpVersion
import com.solmetro.gd.apache.http.entity.InputStreamEntity
import com.solmetro.gd.apache.http.message.BasicHttpResponse
import java.net.CookieManager
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import okhttp3.JavaNetCookieJar
import okhttp3.MediaType
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import okio.BufferedSink

class WebViewHttpConverter @Inject constructor() {
    /**
     * Each call builds a new client with its own in-memory CookieManager, so cookies are shared
     * only by requests sent through the same client. It connects within 10 s and allows 60 s for
     * each read and write.
     */
    fun createHttpClient(): OkHttpClient {
        return OkHttpClient.Builder().apply {
            addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            socketFactory(ProxySocketFactory())
            connectTimeout(10, TimeUnit.SECONDS)
            readTimeout(60, TimeUnit.SECONDS)
            writeTimeout(60, TimeUnit.SECONDS)
            cookieJar(JavaNetCookieJar(CookieManager()))
        }.build()
    }

    fun toApacheResponse(okhttpResponse: Response): HttpResponse {
        // The status code and reason phrase are copied, but the version is always reported as
        // HTTP/1.1, whatever protocol was actually used.
        val response = BasicHttpResponse(HttpVersion.HTTP_1_1, okhttpResponse.code, okhttpResponse.message)

        val inputStream = okhttpResponse.body?.byteStream()

        // A missing body gives a null stream and length 0. OkHttp reports -1 for an unknown
        // length, and that -1 is passed on as is.
        val entity = InputStreamEntity(inputStream, okhttpResponse.body?.contentLength() ?: 0)

        response.entity = entity

        val okhttpHeaders = okhttpResponse.headers
        for (name in okhttpHeaders.names()) {
            // Every value of each header name is copied, so repeated headers such as
            // Set-Cookie keep all their values.
            for (value in okhttpHeaders.values(name)) {
                response.addHeader(name, value)
            }

            // The entity's type and encoding use okhttpHeaders[name], which returns the last value
            // when the header repeats.
            if ("Content-Type".equals(name, true)) {
                entity.setContentType(okhttpHeaders[name])
            }
            if ("Content-Encoding".equals(name, true)) {
                entity.setContentEncoding(okhttpHeaders[name])
            }
        }
        return response
    }

    /*
     * Builds an OkHttp request from an Apache request
     */
    fun toOkHttpRequest(request: HttpRequest): Request {
        val requestBuilder = Request.Builder()

        val reqLine = request.requestLine
        val method = reqLine.method
        val url = reqLine.uri

        // The request-line URI must be an absolute http or https URL. Request.Builder.url throws
        // IllegalArgumentException otherwise, for example for "/path".
        requestBuilder.url(url)

        val allHeaders = request.allHeaders
        var body: RequestBody? = null
        var mimeType: String? = null
        for (header in allHeaders) {
            val name = header.name
            // Content-Type is not copied as a header; it reaches OkHttp only as the body's media
            // type, and it is lost when there is no entity. header() replaces earlier values, so a
            // repeated header name keeps only its last value.
            if ("Content-Type".equals(name, true)) {
                mimeType = header.value
            } else {
                requestBuilder.header(name, header.value)
            }
        }

        if (request is HttpEntityEnclosingRequest) {
            val entity = request.entity
            if (entity != null) {
                body = ApacheRequestBody(entity, mimeType)
                val contentEncoding = entity.contentEncoding

                if (contentEncoding != null) {
                    requestBuilder.header(contentEncoding.name, contentEncoding.value)
                }
            } else {
                // An entity-enclosing request without an entity gets an empty body.
                body = ByteArray(0).toRequestBody(null, 0, 0)
            }
        }

        // Requests that cannot carry an entity pass a null body, and OkHttp's method() throws when
        // a method's body rule is broken, such as a POST with no body.
        requestBuilder.method(method, body)

        return requestBuilder.build()
    }

    internal class ApacheRequestBody(
        private val entity: HttpEntity,
        contentTypeString: String?
    ) : RequestBody() {
        /**
         * The media type is fixed at construction: the request's Content-Type comes first, then
         * the entity's own type, then octet-stream. A value that does not parse, such as
         * "garbage", gives null rather than the default.
         */
        private var contentType: MediaType? = when {
            contentTypeString != null -> contentTypeString.toMediaTypeOrNull()
            entity.contentType != null -> entity.contentType.value.toMediaTypeOrNull()
            else -> DEFAULT_CONTENT_TYPE
        }

        override fun contentLength(): Long {
            return entity.contentLength
        }

        override fun contentType(): MediaType? {
            return contentType
        }

        override fun writeTo(sink: BufferedSink) {
            entity.writeTo(sink.outputStream())
        }

        companion object {
            private val DEFAULT_CONTENT_TYPE = "application/octet-stream".toMediaTypeOrNull()
        }
    }
}
