/*
 * Contract for an item waiting in the outbox, exposing its sync state, creation time, identity and
 * the write-back action and parameters it carries.
 */
package com.zennetec.sdk.offline;

import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;

import java.util.Date;
import java.util.List;

public interface OutboxItem {

    public SyncStatus getSyncState();

    public Date getCreatedAt();

    public String getKey();

    public String getSysId();

    public boolean isSynced();

    public String getTableName();

    public List<? extends ParamValue<?>> getParams();

    public PostWriteBackActionBody getWriteBackAction();

    public Id getId();

    /**
     * Pairs an int id with a class; the public no-argument constructor and public fields let the
     * parcel wrapper fill it one field at a time.
     */
    public static class Id {

        public int id;
        public Class<?> type;

        public Id() {
        }

        public Id(Class<?> type, int id) {
            super();

            this.type = type;
            this.id = id;
        }
    }
}
