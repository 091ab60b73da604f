/*
 * Exposes the first response's objects; any null or missing part yields an empty list.
 */
package com.zennetec.mobilesky.ui.image_recognition.models

data class CloudVisionLabelResponse(private val responses: List<VisionResponse>?) {
    val objects: List<VisionObject>
        get() = responses?.firstOrNull()?.objects.orEmpty()
}
