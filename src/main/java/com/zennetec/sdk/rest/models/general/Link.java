/*
 * Gson-mapped link holding a title, URL and icon resource, exposed through getters and filled
 * either from JSON or by Link$$Parcelable writing its package-private fields directly.
 */
package com.zennetec.sdk.rest.models.general;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Model class representation of a Link. 
 */
public class Link {

    @SerializedName("Title")
    String title;
    @SerializedName("URL")
    UrlModel url;
    @SerializedName("IconResource")
    IconResource iconResource;

    public Link() {

    }

    public IconResource getIconResource() {
        return iconResource;
    }

    public String getTitle() {
        return title;
    }

    public UrlModel getUrl() {
        return url;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        // Comparing getClass means a subclass instance never equals a plain Link; null fields
        // match only null via Objects.equals.
        if (o == null || getClass() != o.getClass())
            return false;
        Link link = (Link) o;
        return Objects.equals(title, link.title) &&
                Objects.equals(iconResource, link.iconResource) &&
                Objects.equals(url, link.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, iconResource, url);
    }
}
