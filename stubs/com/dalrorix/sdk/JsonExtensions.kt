// A stand-in for the indoor map SDK's JSON helpers (the SDK is not served by any registry), written from their
// callers: MPIMapView and MPIData decode with safeDecodeFromString, MPIWebData encodes with safeEncodeToString;
// both give null instead of throwing. Encoding writes default values too, so the page sees every field.
package com.dalrorix.sdk

import kotlinx.serialization.encodeToString
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

inline fun <reified T> Json.safeDecodeFromString(string: String): T? {
    return try {
        decodeFromString<T>(string)
    } catch (e: Exception) {
        null
    }
}

inline fun <reified T> safeEncodeToString(value: T): String? {
    return try {
        Json { encodeDefaults = true }.encodeToString(value)
    } catch (e: Exception) {
        null
    }
}
