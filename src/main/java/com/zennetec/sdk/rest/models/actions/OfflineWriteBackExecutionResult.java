package com.zennetec.sdk.rest.models.actions;

import com.zennetec.sdk.rest.responces.AlertResponse;

import d6.c_2;

import java.util.List;
import java.util.Map;

public class OfflineWriteBackExecutionResult {
    @c_2("ActionId")
    private String actionId;

    @c_2("Attachments")
    private Map<String, AlertResponse.AttachmentResponse> attachments;

    @c_2("Alert")
    private List<AlertModel> alerts;

    public String getActionId() {
        return actionId;
    }

    public List<AlertModel> getAlerts() {
        return alerts;
    }

    public Map<String, AlertResponse.AttachmentResponse> getAttachments() {
        return attachments;
    }

    /**
     * Replaces the whole list; the list passed in is kept, not copied.
     */
    public void setAlertModel(List<AlertModel> alerts) {
        this.alerts = alerts;
    }
}
