/*
 * Gson target that holds only the Document object of a reply; the getter returns null when the key
 * was absent.
 */
package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;

import com.google.gson.annotations.SerializedName;

public class DocumentResponse {

    @SerializedName("Document")
    private FullDocumentNetworkModel fullDocumentNetworkModel;

    public FullDocumentNetworkModel getFullDocumentNetworkModel() {
        return fullDocumentNetworkModel;
    }
}
