/*
 * Outbox record for a URL request, holding its table, URL, body, label, state and an optional
 * payload. The short constructor takes the table from the attachment entity's URL and leaves
 * localId at 0 and payload at null. Only localId, state and payload can change after construction.
 * Through the OutboxItem interface getKey gives the label and getTableName gives the payload;
 * getParams, getWriteBackAction and getSysId give null, and isSynced is always false.
 */
package app.outbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.offline.SyncStatus;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.UrlModel;

import java.util.Date;
import java.util.List;

public class UrlOutboxItem implements OutboxItem
{
    public int localId;
    private String table;
    private UrlModel url;
    private Date createdOn;
    private String label;
    private String body;
    private SyncStatus state;
    private String payload;

    public UrlOutboxItem(
            @NonNull com.zennetec.sdk.offline.db.entity.OfflineAttachmentEntity offlineContext,
            @NonNull UrlModel url,
            @NonNull Date createdOn,
            @NonNull String label,
            @NonNull String body, @NonNull
            SyncStatus state)
    {
        // Delegates to the full constructor; the attachment only supplies the table value and is
        // not kept.
        this(0, offlineContext.getUrl(), url, createdOn, label, body, state, null);
    }

    @NonNull
    @Override
    public String getKey()
    {
        return label;
    }

    @Nullable
    @Override
    public String getTableName()
    {
        // Returns the payload, which is null until setPayload is called or when it was built with
        // the short constructor.
        return payload;
    }

    @NonNull
    @Override
    public SyncStatus getSyncState()
    {
        return state;
    }

    @NonNull
    @Override
    public OutboxItem.Id getId()
    {
        return new OutboxItem.Id(UrlOutboxItem.class, this.localId);
    }

    @NonNull
    @Override
    public Date getCreatedAt()
    {
        return createdOn;
    }

    @Nullable
    @Override
    public List<? extends ParamValue<?>> getParams()
    {
        return null;
    }

    @Nullable
    @Override
    public PostWriteBackActionBody getWriteBackAction()
    {
        return null;
    }

    @Override
    public boolean isSynced()
    {
        // Always false, whatever the stored state.
        return false;
    }

    public String getTable()
    {
        return table;
    }

    public String getBody()
    {
        return body;
    }

    public UrlModel getUrl()
    {
        return url;
    }

    /**
     * Changes what getTableName returns from now on.
     */
    public void setPayload(String value)
    {
        this.payload = value;
    }

    /**
     * The only way to move the item to another sync state after construction.
     */
    public void setState(SyncStatus value)
    {
        this.state = value;
    }

    @Nullable
    @Override
    public String getSysId()
    {
        return null;
    }

    public UrlOutboxItem(
            int localId,
            @NonNull String table,
            @NonNull UrlModel url,
            @NonNull Date createdOn,
            @NonNull String label,
            @NonNull String body, @NonNull
            SyncStatus state,
            @Nullable String payload)
    {
        this.localId = localId;
        this.table = table;
        this.url = url;
        this.createdOn = createdOn;
        this.label = label;
        this.body = body;
        this.state = state;
        this.payload = payload;
    }
}
