/*
 * Holds the item id and title shared by the embedded template models, with an UNKNOWN template
 * type that subclasses replace. Equality and hash use only these two fields and require the same
 * runtime class.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;

import java.util.Objects;

/**
 * Contains common fields for all types of embedded templates.
 */
public class BasicEmbeddedTemplateModel {
    /**
     * Protected and non-final so the Parcelable companion in this package can assign the fields
     * directly after the no-arg constructor.
     */
    protected String itemId;
    protected String title;

    public BasicEmbeddedTemplateModel() {
    }

    public BasicEmbeddedTemplateModel(final String itemId, final String title) {
        this.itemId = itemId;
        this.title = title;
    }

    public String getItemId() {
        return itemId;
    }

    /**
     * Subclasses override this; a plain base instance reports UNKNOWN.
     */
    public TemplateType getTemplateType() {
        return TemplateType.UNKNOWN;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        // The getClass comparison means a subclass instance never equals a base instance, even
        // with the same id and title.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        final BasicEmbeddedTemplateModel that = (BasicEmbeddedTemplateModel) o;
        return Objects.equals(itemId, that.itemId) &&
                Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(itemId, title);
    }
}
