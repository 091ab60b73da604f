package com.zennetec.sdk.mam.webview

import com.solmetro.gd.apache.http.entity.ContentProducer
import java.io.BufferedOutputStream
import java.io.OutputStream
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
        // Each char is written as its low byte.
        val out = BufferedOutputStream(outStream)
        // Example: "é" (U+00E9) writes byte 0xE9; chars above 0xFF lose their high byte.
        while (true) {
            val next = reader.read()
            if (next == -1) break
            out.write(next)
        }
        reader.close()
        // Closing the buffered stream also closes the caller's outStream.
        out.close()
    }
}
