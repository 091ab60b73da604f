/*
 * Keeps a document's JSON next to its id and pending flag. getData and setData read and replace
 * the JSON, while the id and the flag have getters only.
 */
package com.zennetec.sdk.offline.db.entity;

import androidx.annotation.NonNull;

/**
 * Row of the OfflineDocument table: a cached document's JSON, keyed by id and pending flag.
 */
public class OfflineDocumentEntity {
    @NonNull
    public String id;
    @NonNull
    public String documentJson;
    public boolean isPending;

    public OfflineDocumentEntity(@NonNull String id, @NonNull String documentJson, boolean isPending) {
        this.id = id;
        this.documentJson = documentJson;
        this.isPending = isPending;
    }

    @NonNull
    public String getId() {
        return id;
    }

    @NonNull
    public String getData() {
        return documentJson;
    }

    /**
     * Only the JSON changes; id and isPending keep the values given at construction.
     */
    public void setData(@NonNull String documentJson) {
        this.documentJson = documentJson;
    }

    public boolean isPending() {
        return isPending;
    }
}
