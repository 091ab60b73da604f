/*
 * Adds a next-page token to a group, where a null token marks the last page; the token takes part
 * in equality, hashing and cloning.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class SearchGroup<I extends SGVItem> extends SGVGroup<I> {
    @SerializedName("NextPageToken")
    String nextPageToken;


    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        if (!super.equals(obj)) return false;
        SearchGroup<?> that = (SearchGroup<?>) obj;
        return Objects.equals(nextPageToken, that.nextPageToken);
    }

    public String getNextPageToken() {
        return nextPageToken;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), nextPageToken);
    }

    /**
     * Overrides the base check, so any non-null token, even an empty one, means more pages follow.
     */
    @Override
    public boolean isLast() {
        return nextPageToken == null;
    }

    public void setNextPageToken(String nextPageToken) {
        this.nextPageToken = nextPageToken;
    }

    public SearchGroup(SGVGroup<I> group, String nextPageToken) {
        super(group);
        this.nextPageToken = nextPageToken;
    }

    // used in serialization
    SearchGroup() {

    }

    /**
     * Copies the base group through its clone and keeps the same token.
     */
    @Override
    public SearchGroup<I> clone() {
        return new SearchGroup<>(super.clone(), nextPageToken);
    }
}
