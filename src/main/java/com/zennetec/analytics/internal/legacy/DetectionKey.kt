package com.zennetec.analytics.internal.legacy

/**
 * Key made of two string parts.
 */
data class DetectionKey(val primary: String, val secondary: String)
