/*
 * Embedded template model that carries a complete TemplateModel and takes its template type from
 * it. Equality and hash extend the base id and title with the template.
 */
package com.zennetec.mobilesky.ui.documents.templates.embedded;

import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.TemplateType;

import java.util.Objects;

/**
 * Model for static in-place templates.
 *
 * The template model itself is carried as a part of this model.
 */
public class StaticEmbeddedTemplateModel extends BasicEmbeddedTemplateModel {
    /**
     * Protected and non-final so the Parcelable companion can assign it after the no-arg
     * constructor.
     */
    protected TemplateModel template;

    /**
     * Leaves template null until the Parcelable read assigns it; getTemplateType needs it set.
     */
    public StaticEmbeddedTemplateModel() {
    }

    public StaticEmbeddedTemplateModel(final String itemId, final String title, final TemplateModel template) {
        super(itemId, title);
        this.template = template;
    }

    public TemplateModel getTemplate() {
        return template;
    }

    @Override
    public TemplateType getTemplateType() {
        // Needs a non-null template.
        return template.getType();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        // super.equals compares itemId and title, and its class check already passed here.
        if (!super.equals(o)) {
            return false;
        }
        final StaticEmbeddedTemplateModel that = (StaticEmbeddedTemplateModel) o;
        return Objects.equals(template, that.template);
    }

    @Override
    public int hashCode() {
        // Folds the base hash with the template, so objects that are equal under equals also hash
        // alike.
        return Objects.hash(super.hashCode(), template);
    }
}
