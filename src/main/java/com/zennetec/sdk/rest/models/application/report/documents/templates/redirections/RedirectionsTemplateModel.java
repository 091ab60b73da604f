/*
 * Extends BaseTemplateModel with a list of redirections, which Gson reads from
 * "ContentRedirections". equals and hashCode add that list to the inherited checks.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.redirections;

import com.zennetec.sdk.rest.models.application.report.documents.templates.BaseTemplateModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class RedirectionsTemplateModel extends BaseTemplateModel {

    @SerializedName("ContentRedirections")
    List<Redirection> contentRedirections;

    public List<Redirection> getContentRedirections() {
        return contentRedirections;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means an instance of a subclass is never equal to an instance of
        // this class.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        RedirectionsTemplateModel that = (RedirectionsTemplateModel) o;
        return Objects.equals(contentRedirections, that.contentRedirections);
    }

    /**
     * Only contentRedirections counts here: a null or empty list makes the template empty,
     * whatever the inherited fields hold.
     */
    @Override
    public boolean isEmpty() {
        return contentRedirections == null || contentRedirections.isEmpty();
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), contentRedirections);
    }
}
