/*
 * Holds the Link of a URL action and builds equality, hashing and emptiness on it. equals and
 * hashCode add the link to whatever BaseActionModel compares, so the two stay consistent.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.zennetec.sdk.rest.models.general.Link;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * URL action; it counts as empty unless it carries a link with a non-empty URL.
 */
public class LinkActionModel extends BaseActionModel {

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Classes are compared with getClass, so an instance of a subclass never equals a
        // LinkActionModel, even with the same link.
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        LinkActionModel that = (LinkActionModel) o;
        // Objects.equals treats two null links as equal.
        return Objects.equals(link, that.link);
    }

    public Link getLink() {
        return link;
    }

    @Override
    public int hashCode() {
        // Folds the base hash and the link together, so models that are equal under equals hash
        // alike.
        return Objects.hash(super.hashCode(), link);
    }

    /**
     * The field is package-private, which lets LinkActionModel$$Parcelable in the same package
     * read and set it directly.
     */
    @SerializedName("Link")
    Link link;

    /**
     * Empty when there is no link, or its URL is missing or empty.
     */
    @Override
    public boolean isEmpty() {
        // Example: a link whose URL is "" counts as empty, the same as having no link at all.
        return link == null || link.getUrl() == null || link.getUrl().isEmpty();
    }
}
