/*
 * Outbox record for a write-back action saved while offline, exposed through the OutboxItem
 * interface. create fills every field except localId from the action body and its arguments, and
 * also stamps the body's form with the creation date. The getters map fields onto interface names:
 * getKey gives recordId, getTableName gives statusText, getSysId gives actionId, and getId pairs
 * this class with localId. hasParameters and hasInputValues report whether there is any data to
 * send; isSynced combines them with the state.
 */
package app.outbox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.zennetec.sdk.offline.OutboxItem;
import com.zennetec.sdk.offline.SyncStatus;
import com.zennetec.sdk.rest.bodies.PostWriteBackActionBody;
import com.zennetec.sdk.rest.bodies.SubmittedForm;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.parameter.ParameterData;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.general.Redirection;

import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class OfflineWriteBackActionEntity implements OutboxItem
{
    /**
     * Not set by create, so it stays 0 until assigned elsewhere; getId depends on it.
     */
    public int localId;
    public PostWriteBackActionBody actionBody;
    public String actionId;
    public Date createdOn;
    public SyncStatus state;
    public String statusText;
    public String recordId;
    public List<? extends ParamValue<?>> parameters;
    public FullDocumentNetworkModel document;
    public Redirection redirection;

    public static OfflineWriteBackActionEntity create(
            @NonNull PostWriteBackActionBody actionBody,
            @NonNull Date createdOn,
            @NonNull SyncStatus state,
            @Nullable String recordId,
            @NonNull List<? extends ParamValue<?>> parameters,
            @Nullable Redirection redirection,
            @Nullable FullDocumentNetworkModel document)
    {

        OfflineWriteBackActionEntity result = new OfflineWriteBackActionEntity();

        result.actionBody = actionBody;
        // actionBody is dereferenced here, so a null body throws NullPointerException.
        result.actionId = actionBody.getActionId();
        result.createdOn = createdOn;
        result.state = state;
        // Starts empty; getTableName returns this text.
        result.statusText = "";
        // A missing record id becomes the empty string, so getKey never returns null for entities
        // made by create.
        result.recordId = recordId == null ? "" : recordId;
        result.parameters = parameters;
        result.redirection = redirection;
        result.document = document;

        // Mutates the form inside the caller's body, not a copy; with no form nothing is stamped.
        applyOfflineDate(result.actionBody.getForm(), result.createdOn);

        return result;
    }

    private static void applyOfflineDate(final SubmittedForm form, final Date createdOn)
    {
        if (form != null)
        {
            form.setOfflineCreatedOnDate(createdOn);
        }
    }

    @NonNull
    @Override
    public String getKey()
    {
        return recordId;
    }

    @NonNull
    @Override
    public List<? extends ParamValue<?>> getParams()
    {
        return parameters;
    }

    @NonNull
    @Override
    public PostWriteBackActionBody getWriteBackAction()
    {
        return actionBody;
    }

    @Override
    public boolean isSynced()
    {
        return state == SyncStatus.SYNC_ERROR && (hasParameters() || hasInputValues());
    }

    @NonNull
    @Override
    public String getTableName()
    {
        return statusText;
    }

    @NonNull
    @Override
    public String getSysId()
    {
        return actionId;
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
        // The Id combines the class with localId, so entities of different outbox types with the
        // same localId stay distinct.
        return new OutboxItem.Id(OfflineWriteBackActionEntity.class, this.localId);
    }

    @NonNull
    @Override
    public Date getCreatedAt()
    {
        return createdOn;
    }

    public boolean hasInputValues()
    {
        // Each missing link, whether body, parameter data or input map, gives false, as does an
        // empty map.
        if (actionBody == null) return false;
        final ParameterData parameterData = actionBody.getParameterData();
        if (parameterData == null) return false;
        final HashMap<?, ?> inputValues = parameterData.getInputValues();
        return inputValues != null && !inputValues.isEmpty();
    }

    public boolean hasParameters()
    {
        return parameters != null && !parameters.isEmpty();
    }
}
