/*
 * Fills in base64 image data on a write-back request body. It takes every ImageServerParamValue
 * among the form params and walks its groups of images. For each image it opens the file named by
 * the image's filename from the FileStorage, turns it into bytes and then base64 through the
 * wrapper, and stores the result on the image object. The body is changed in place and nothing is
 * returned.
 */
package app.support

import logging.Logger
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody
import com.zennetec.sdk.rest.models.application.report.params.values.server.ImageServerParamValue
import com.zennetec.sdk.rest.models.application.report.params.values.server.ImageServerParamValueTestWrapper
import com.zennetec.storage.FileStorage
import java.io.IOException

object ImageParamEncoder {

    fun encodeImages(
        body: PostWriteBackActionBody?, fileVault: FileStorage,
        wrapper: ImageServerParamValueTestWrapper
    ) {
        // A null body, form or params list ends the call with no change.
        val formParams = body?.form?.params ?: return
        val imageParams = formParams.filterIsInstance<ImageServerParamValue>()
        imageParams.forEach { imageParam ->
            val imageGroups = imageParam.value ?: listOf()
            imageGroups.forEach { imageGroup ->
                imageGroup.forEach { image ->
                    val imageFile =
                        fileVault.openFile(image.filename)
                    // An IOException while reading or encoding is logged. Only that image is left
                    // without base64 data, and the loops go on with the remaining images.
                    try {
                        val imageBytes =
                            wrapper.toByteArray(
                                imageFile
                            )

                        image.base64Image =
                            wrapper.encodeToB64String(imageBytes)
                    } catch (e: IOException) {
                        Logger.e(e)
                    }
                }
            }
        }
    }
}
