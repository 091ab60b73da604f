/*
 * Carries the outcome of one executed action as read by Gson: its id, attachments keyed by string,
 * and the alerts found under the JSON key "Alert".
 */
package com.zennetec.sdk.rest.models.actions;

import com.zennetec.sdk.rest.responces.AlertResponse;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class OfflineWriteBackExecutionResult {
    @SerializedName("ActionId")
    private String actionId;

    @SerializedName("Attachments")
    private Map<String, AlertResponse.AttachmentResponse> attachments;

    @SerializedName("Alert")
    private List<AlertModel> alerts;

    public String getActionId() {
        return actionId;
    }

    /**
     * Returns null rather than an empty list when the key was absent.
     */
    public List<AlertModel> getAlerts() {
        return alerts;
    }

    public Map<String, AlertResponse.AttachmentResponse> getAttachments() {
        return attachments;
    }

    public void setAlertModel(List<AlertModel> alerts) {
        this.alerts = alerts;
    }
}
