/*
 * Holds the user client JSON and a pending flag. Unlike the other JSON rows, the JSON may be null
 * through both the constructor and setJson, so readers of getJson must handle null. The
 * constructor does not set id, so it stays 0 until assigned.
 */
package com.zennetec.sdk.offline.db.entity;

import androidx.annotation.Nullable;

/**
 * Row of the OfflineUserClient table: the user client JSON, which may be null.
 */
public class OfflineUserClientEntity {
    public long id;
    @Nullable
    public String userClientJson;
    public boolean isPending;

    public OfflineUserClientEntity(@Nullable String userClientJson, boolean isPending) {
        this.userClientJson = userClientJson;
        this.isPending = isPending;
    }

    @Nullable
    public String getJson() {
        return userClientJson;
    }

    public void setJson(@Nullable String userClientJson) {
        this.userClientJson = userClientJson;
    }

    public boolean isPending() {
        return isPending;
    }
}
