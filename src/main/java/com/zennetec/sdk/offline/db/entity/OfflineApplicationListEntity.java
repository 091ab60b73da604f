/*
 * Holds the applications list JSON with a pending flag. The constructor sets only those two, so id
 * keeps its default of 0 until something assigns it.
 */
package com.zennetec.sdk.offline.db.entity;

import androidx.annotation.NonNull;

/**
 * Row of the OfflineApplicationList table: the applications list JSON.
 */
public class OfflineApplicationListEntity {
    public long id;
    @NonNull
    public String applicationListJson;
    public boolean isPending;

    public OfflineApplicationListEntity(@NonNull String applicationListJson, boolean isPending) {
        this.applicationListJson = applicationListJson;
        this.isPending = isPending;
    }

    @NonNull
    public String getJson() {
        return applicationListJson;
    }

    public boolean isPending() {
        return isPending;
    }
}
