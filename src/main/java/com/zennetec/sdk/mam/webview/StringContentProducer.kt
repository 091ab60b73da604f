package com.zennetec.sdk.mam.webview

import com.solmetro.gd.apache.http.entity.ContentProducer
import java.io.BufferedOutputStream
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Reader
import java.io.StringReader

/**
 * A [ContentProducer] that writes the characters of a String.
 */
class StringContentProducer(content: String?) : ContentProducer {

    /**
     * The reader is consumed once, so a second writeTo writes nothing.
     */
    private val reader: Reader = StringReader(content)

    override fun writeTo(outStream: OutputStream) {
        // The chars are written encoded as UTF-8.
        val out = OutputStreamWriter(BufferedOutputStream(outStream), Charsets.UTF_8)
        // Example: "é" (U+00E9) writes bytes 0xC3 0xA9; a surrogate pair writes its code point's four bytes.
        while (true) {
            val next = reader.read()
            if (next == -1) break
            out.write(next)
        }
        reader.close()
        // Closing the writer flushes it and also closes the caller's outStream.
        out.close()
    }
}
