/*
 * Gson request body carrying a single document id, sent under the "DocumentId" key.
 */
package com.zennetec.sdk.rest.bodies;

import com.google.gson.annotations.SerializedName;

public class SGFilterRequest {

    @SerializedName("DocumentId")
    private String documentId;

    public SGFilterRequest(String documentId) {
        this.documentId = documentId;
    }
}
