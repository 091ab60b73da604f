/*
 * Puts the Apache Commons IO stream read and the Android Base64 encoding behind methods, so
 * ImageServerParamValue can take another instance.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import android.util.Base64
import org.apache.commons.io.IOUtils
import java.io.IOException
import java.io.InputStream

class ImageServerParamValueTestWrapper {
    @Throws(IOException::class)
    fun toByteArray(inputStream: InputStream): ByteArray = IOUtils.toByteArray(inputStream)
    /**
     * Base64.DEFAULT pads with = and wraps lines at 76 characters.
     */
    fun encodeToB64String(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.DEFAULT)
}
