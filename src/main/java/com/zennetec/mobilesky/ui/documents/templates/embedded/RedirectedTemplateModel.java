/*
 * Embedded template model that points at another document to be requested and shown in place. It
 * keeps that document's metadata, parameter values, request context and an optional override id,
 * all set once by the package-private constructor used by EmbeddedTemplateMapper. Its template
 * type comes from the referenced metadata. Equality is inherited unchanged, so only itemId and
 * title are compared, and two models with the same parent id and document name are equal even with
 * different parameters.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.documents.EmbeddedTemplate;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.List;

/**
 * Model for redirected in-place templates.
 *
 * Such reference another document to be requested and rendered in place.
 */
public class RedirectedTemplateModel extends BasicEmbeddedTemplateModel {
    private DocumentMetadata document;
    private List<? extends ParamValue<?>> params;
    private String requestContext;
    private String redirectedDocumentId;
    /**
     * The only constructor overwrites this with the entry's ordinal.
     */
    private int ordinal = -1;

    /**
     * Package-private: instances come from EmbeddedTemplateMapper in this package.
     */
    RedirectedTemplateModel(final String itemId,
                            final String title,
                            final EmbeddedTemplate.FetchType fetchType,
                            final DocumentMetadata document,
                            final List<? extends ParamValue<?>> params,
                            final int ordinal,
                            final String requestContext,
                            final String redirectedDocumentId) {
        super(itemId, title);
        this.document = document;
        this.params = params;
        this.requestContext = requestContext;
        this.ordinal = ordinal;
        this.redirectedDocumentId = redirectedDocumentId;
    }

    /**
     * Get the id of the target document: the redirected document id if set,
     * otherwise the id of the referenced document.
     */
    public String getTargetDocumentId() {
        // For example, with redirectedDocumentId null and metadata id "A" the result is "A"; a
        // non-null redirectedDocumentId wins. document must be non-null when no override is set.
        return redirectedDocumentId == null ? document.getId() : redirectedDocumentId;
    }

    public String getRequestContext() {
        return requestContext;
    }

    public List<? extends ParamValue<?>> getParams() {
        return params;
    }

    public int getOrdinal() {
        return ordinal;
    }

    @Override
    public TemplateType getTemplateType() {
        // Relies on document being non-null.
        return document.getTemplateType();
    }
}
