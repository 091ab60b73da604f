/*
 * Builds the server form of an image parameter by reading each stored file through FileStorage,
 * Base64-encoding it through the wrapper and collecting the results. The value is a one-element
 * list whose inner list holds one ImageData per readable file. In debug mode the content field is
 * null, but the metadata is still sent. ServiceNow and the wrapper are constructor parameters with
 * defaults, so both can be replaced.
 */
package com.zennetec.sdk.rest.models.application.report.params.values.server

import com.zennetec.sdk.ServiceNow
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel
import com.zennetec.sdk.rest.models.application.report.params.values.ImageParamValue
import com.zennetec.storage.FileStorage
import com.google.gson.annotations.SerializedName
import java.io.IOException
import logging.Logger

internal class ImageServerParamValue @JvmOverloads constructor(
    imageParamValue: ImageParamValue,
    fileVault: FileStorage,
    serviceNow: ServiceNow = ServiceNow.getInstance(),
    wrapper: ImageServerParamValueTestWrapper = ImageServerParamValueTestWrapper()
)
    : ServerParamValue<List<ArrayList<ImageServerParamValue.ImageData>>>(
        imageParamValue.id,
        ParamFieldModel.ParamType.IMAGE) {

    /**
     * The JSON keys are Filename, ContentType and Base64Image; base64Image is nullable so an entry
     * can carry metadata alone.
     */
    class ImageData(@field:SerializedName("Filename") internal var filename: String,
                    @field:SerializedName("ContentType") internal var contentType: String,
                    @field:SerializedName("Base64Image") var base64Image: String?)

    init {
        /**
         * Two readable files give [[img1, img2]], a single inner list.
         */
        this.value = listOf(
            ArrayList<ImageData>().apply {
                // In debug mode the image content is not sent
                val debug = serviceNow.isDebugEnabled()
                imageParamValue.imageData.forEach {
                    val inStream = fileVault.openFile(it.fileKey)
                    try {
                        // The file is read and encoded even in debug mode; only the result is
                        // dropped below.
                        val base64 = wrapper.encodeToB64String(wrapper.toByteArray(inStream))
                        add(
                            ImageData(
                                it.fileKey,
                                it.contentType,
                                base64.takeUnless { _ -> debug }))
                    } catch (e: IOException) {
                        // Only IOException is caught: a failed read is logged and that image is
                        // skipped, so the inner list can be shorter than imageData.
                        Logger.e(e)
                    } finally {
                        // The close has its own try so that a close failure is logged instead of
                        // ending the loop.
                        try {
                            inStream?.close()
                        } catch (e: IOException) {
                            Logger.e(e)
                        }
                    }
                }
            }
        )
    }
}
