package com.zennetec.sdk.rest.bodies;

import annotations.SerializedName;

/**
 * Sends only the document ID.
 */
public class SGFilterRequest {

    @SerializedName("DocumentId")
    private String documentId;

    public SGFilterRequest(String documentId) {
        this.documentId = documentId;
    }
}
