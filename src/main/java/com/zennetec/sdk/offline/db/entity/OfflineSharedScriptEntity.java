/*
 * Pairs a script's text with its file name and a pending flag. It has only public fields and a
 * constructor that sets all three.
 */
package com.zennetec.sdk.offline.db.entity;

import androidx.annotation.NonNull;

/**
 * Row of the OfflineSharedScript table: a script bundle stored under a file name.
 */
public class OfflineSharedScriptEntity {
    @NonNull
    public String filename;
    @NonNull
    public String script;
    public boolean isPending;

    public OfflineSharedScriptEntity(@NonNull String filename, @NonNull String script, boolean isPending) {
        this.filename = filename;
        this.script = script;
        this.isPending = isPending;
    }
}
