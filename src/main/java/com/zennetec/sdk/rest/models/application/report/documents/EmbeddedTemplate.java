/*
 * A Gson model that pairs a template with an ordinal, a fetch type, a redirection, a form segment
 * and an optional full document. Once a document is attached, its template takes precedence over
 * the template field.
 */
package com.zennetec.sdk.rest.models.application.report.documents;

import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.form.FormSegmentItem;
import com.zennetec.sdk.rest.models.general.Redirection;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class EmbeddedTemplate {

    @SerializedName("Template")
    TemplateModel template;

    @SerializedName("Ordinal")
    int ordinal;

    @SerializedName("FetchType")
    FetchType fetchType;

    @SerializedName("Redirection")
    Redirection redirection;

    @SerializedName("FormSegment")
    FormSegmentItem formSegment;

    @SerializedName("Document")
    FullDocumentNetworkModel document;

    /**
     * Prefers the document's template. After updateDocument supplies a document, the stored
     * template field is no longer returned; whatever the document gives is returned instead.
     */
    public TemplateModel getTemplate() {
        if (document != null) {
            return document.getTemplate();
        }
        return template;
    }

    public int getOrdinal() {
        return ordinal;
    }
    
    public FetchType getFetchType() {
        return fetchType;
    }
    
    public Redirection getRedirection() {
        return redirection;
    }

    public FormSegmentItem getFormSegment() {
        return formSegment;
    }


    public FullDocumentNetworkModel getDocument() {
        return document;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        EmbeddedTemplate that = (EmbeddedTemplate) o;
        // All six fields count, so two entries that differ only in ordinal are unequal. fetchType
        // is compared with == because enum constants are singletons.
        return ordinal == that.ordinal &&
                Objects.equals(template, that.template) &&
                fetchType == that.fetchType &&
                Objects.equals(redirection, that.redirection) &&
                Objects.equals(formSegment, that.formSegment) &&
                Objects.equals(document, that.document);
    }

    @Override
    public int hashCode() {
        return Objects.hash(template, ordinal, fetchType, redirection, formSegment, document);
    }

    /**
     * Replaces document in place, which changes getTemplate as well as equals and hashCode. Avoid
     * calling it while the object is a key in a hash collection.
     */
    public void updateDocument(FullDocumentNetworkModel document) {
        this.document = document;
    }
    
    public enum FetchType {
        NotRequired,
        Background,
        OnDemand,
    }
}
