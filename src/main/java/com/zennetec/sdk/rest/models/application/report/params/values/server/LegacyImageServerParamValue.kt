/*
 * Builds an image parameter in single-list form by reading each stored file through FileStorage
 * and Base64-encoding it. The value is a flat list of ImageData, not a list wrapped in another
 * list. Each entry always carries its content, with no debug check. Encoding calls Apache Commons
 * IO and Android Base64 directly, with no wrapper.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import android.util.Base64
import com.zennetec.storage.FileStorage
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue
import com.google.gson.annotations.SerializedName
import java.io.IOException
import logging.Logger
import org.apache.commons.io.IOUtils

internal class LegacyImageServerParamValue(imageParamValue: ImageParamValue, fileVault: FileStorage)
    : ServerParamValue<ArrayList<LegacyImageServerParamValue.ImageData>>(
        imageParamValue.id,
        ParamFieldModel.ParamType.IMAGE) {

    /**
     * base64Image is non-null here, so every entry carries content.
     */
    class ImageData(@field:SerializedName("Filename") internal var filename: String,
                    @field:SerializedName("ContentType") internal var contentType: String,
                    @field:SerializedName("Base64Image") internal var base64Image: String)

    init {
        /**
         * Two readable files give [img1, img2] directly.
         */
        this.value = ArrayList<ImageData>().apply {
            imageParamValue.imageData.forEach {
                val inStream = fileVault.openFile(it.fileKey)
                try {
                    val b64 = Base64.encodeToString(IOUtils.toByteArray(inStream), Base64.DEFAULT)
                    add(ImageData(it.fileKey, it.contentType, b64))
                } catch (e: IOException) {
                    // A failed read or encode is logged and that image is skipped.
                    Logger.e(e)
                } finally {
                    // closeQuietly ignores a null stream and swallows close errors, so cleanup
                    // never interrupts the loop.
                    IOUtils.closeQuietly(inStream)
                }
            }
        }
    }
}
