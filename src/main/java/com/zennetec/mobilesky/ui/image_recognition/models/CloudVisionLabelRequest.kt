/*
 * Wraps one base64 image in a one-element requests list, the top-level shape Gson serializes.
 */
package com.zennetec.mobilesky.ui.image_recognition.models

class CloudVisionLabelRequest(base64Image: String) {
    val requests = listOf(VisionRequest(base64Image))
}
