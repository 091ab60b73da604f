package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;

import d6.c_2;

/**
 * Wrapper for a single "Document" object; null when the payload has none.
 */
public class DocumentResponse {

    @c_2("Document")
    private FullDocumentNetworkModel fullDocumentNetworkModel;

    public FullDocumentNetworkModel getFullDocumentNetworkModel() {
        return fullDocumentNetworkModel;
    }
}
