/*
 * One image request for OBJECT_LOCALIZATION only, carrying the base64 image under content.
 */
package com.zennetec.mobilesky.ui.image_recognition.models

class VisionRequest(base64Image: String) {
    val features: List<Map<String, String>> = listOf(mapOf("type" to "OBJECT_LOCALIZATION"))
    val image: Map<String, String> = mutableMapOf("content" to base64Image)
}
