/*
 * Holds one ALP feed row as public fields, with getters that return them unchanged. setJson
 * replaces the feed JSON, while the id and pending flag are set only by the constructor or by
 * writing the public fields directly.
 */
package com.zennetec.sdk.offline.db.entity;

import androidx.annotation.NonNull;

/**
 * Row of the OfflineAlpFeed table: an ALP feed's JSON, keyed by feed id and pending flag.
 */
public class OfflineAlpFeedEntity {
    @NonNull
    public String id;
    @NonNull
    public String feedJson;
    public boolean isPending;

    /**
     * Both strings are marked non-null, but the annotation only guides tools and callers; nothing
     * here checks for null at run time.
     */
    public OfflineAlpFeedEntity(@NonNull String id, @NonNull String feedJson, boolean isPending) {
        this.id = id;
        this.feedJson = feedJson;
        this.isPending = isPending;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getJson() {
        return feedJson;
    }

    public void setJson(@NonNull String feedJson) {
        this.feedJson = feedJson;
    }

    public boolean isPending() {
        return isPending;
    }
}
