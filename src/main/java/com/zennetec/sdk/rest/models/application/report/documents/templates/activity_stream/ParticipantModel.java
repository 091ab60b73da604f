/*
 * Holds one participant's initials, image URL and title, filled by Gson from the named JSON keys,
 * with value-based equality.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import com.zennetec.sdk.rest.models.general.UrlModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ParticipantModel {
    @SerializedName("Initials")
    String initials;

    @SerializedName("ImageURL")
    UrlModel imageUrl;

    @SerializedName("Title")
    String title;

    public UrlModel getImageUrl() {
        return imageUrl;
    }

    public String getInitials() {
        return initials;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public boolean equals(Object o) {
        // Equality and hash both cover all three fields, each possibly null, so participants with
        // identical values count as the same key in hash-based maps and sets.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ParticipantModel that = (ParticipantModel) o;
        return Objects.equals(imageUrl, that.imageUrl) &&
                Objects.equals(initials, that.initials) &&
                Objects.equals(title, that.title);
    }

    @Override
    public int hashCode() {
        return Objects.hash(imageUrl, initials, title);
    }
}
