package com.zennetec.mobilesky.utils

import com.zennetec.mobilesky.OfflineModeController
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue

class DocumentKeyFactory(
    private val offlineModeTracker: OfflineModeController
) {
    /**
     * Generates a unique key to identify a unique Report; documentId + paramValues
     *
     * @param documentId the unique ID of the report
     * @param paramValues the parameter values used to retrieve the report
     * @param requestContext the request context
     */
    fun createDocumentKey(documentId: String, paramValues: List<ParamValue<*>>?, requestContext: String?): DocumentKey {
        // in Offline Mode, use documentId alone as key
        return if (offlineModeTracker.isOfflineValue()) {
            // Offline, parameter values and request context are dropped, so every request for the
            // same document maps to one key and one cached report.
            DocumentKey(documentId = documentId)
        } else {
            DocumentKey(
                documentId = documentId,
                // No params and an empty list ask for the same report (a list opened without params is
                // refreshed with an empty list), so both take the same key.
                paramValues = paramValues?.ifEmpty { null },
                requestContext = requestContext
            )
        }
    }

    /**
     * Always builds a key without parameter values, regardless of offline mode.
     */
    fun createDocumentKeyWithContext(documentId: String, requestContext: String): DocumentKey {
        return DocumentKey(
            documentId = documentId,
            requestContext = requestContext
        )
    }
}
