/*
 * One detected object; Gson may leave either field null when absent from the JSON.
 */
package com.zennetec.mobilesky.ui.image_recognition.models

data class VisionObject(val name: String?, val score: Float?)
