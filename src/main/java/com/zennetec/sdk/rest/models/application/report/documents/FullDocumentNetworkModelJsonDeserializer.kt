/*
 * Wraps Gson to turn a JSON element into a FullDocumentNetworkModel, giving null with a debug log
 * when parsing throws.
 */
package com.zennetec.sdk.rest.models.application.report.documents

import com.google.gson.Gson
import com.google.gson.JsonElement
import logging.Logger

/**
 * Deserializes JSON Payload of [FullDocumentNetworkModel], returning null when that fails
 */
class FullDocumentNetworkModelJsonDeserializer(private val gson: Gson) {
    fun deserialize(jsonElement: JsonElement): FullDocumentNetworkModel? {
        return try {
            gson.fromJson(jsonElement, FullDocumentNetworkModel::class.java)
        } catch (e: Exception) {
            Logger.d("Unable to deserialize FullDocumentNetworkModel: ${e.message}")
            null
        }
    }
}
