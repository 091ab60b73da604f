/*
 * Gson-mapped reply to a request that returns alerts: each JSON key named in @SerializedName fills
 * a private field, and callers read the fields back through getters. Besides the alert list it can
 * carry a replacement document, a redirection, a destination document, a refreshed item, update
 * and refresh messages, and a map of attachment upload URLs keyed by string. After parsing, the
 * document and the dismissal flag can still be changed through updateDocument and
 * setShouldPersistAlerts. The two- and three-argument constructors build a response in code
 * without JSON.
 */
package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.actions.AlertModel;
import com.zennetec.sdk.rest.models.application.report.documents.FullDocumentNetworkModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.redirections.DestinationDocumentModel;
import com.zennetec.sdk.rest.models.general.Redirection;
import com.zennetec.sdk.rest.models.general.UrlModel;

import com.google.gson.annotations.SerializedName;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class AlertResponse {

    /**
     * The JSON key and the accessor names differ: shouldPersistAlerts reads this flag and
     * setShouldPersistAlerts writes it.
     */
    @SerializedName("AlertsRequireDismissal")
    private boolean alertsRequireDismissal;

    @SerializedName("Alerts")
    private List<AlertModel> alerts;

    @SerializedName("Document")
    private FullDocumentNetworkModel fullDocumentNetworkModel;

    @SerializedName("UpdateMessage")
    private String updateMessage;

    @SerializedName("DismissScreen")
    private boolean isDismissScreen;

    @SerializedName("Redirection")
    private Redirection redirection;

    @SerializedName("DestinationDocument")
    private DestinationDocumentModel destinationDocumentModel;

    @SerializedName("RefreshedItem")
    private RefreshedItem refreshedItem;

    @SerializedName("RefreshMessage")
    private String refreshMessage;

    /**
     * Null when the key is absent, and getAttachments returns it as is, without the empty fallback
     * that getAlerts uses.
     */
    @SerializedName("Attachments")
    private Map<String, AttachmentResponse> attachments;

    /**
     * One entry of the attachments map, holding the upload URL parsed from the nested
     * AttachmentUploadURL key.
     */
    public static class AttachmentResponse {

        @SerializedName("AttachmentUploadURL")
        private UrlModel attachmentUploadUrl;

        public AttachmentResponse(UrlModel attachmentUploadUrl) {
            this.attachmentUploadUrl = attachmentUploadUrl;
        }

        public UrlModel getAttachmentUploadUrl() {
            return attachmentUploadUrl;
        }
    }

    /**
     * No-argument constructor for reflective creation; every field starts at its default of null
     * or false.
     */
    public AlertResponse() {
    }

    /**
     * A missing Alerts key yields an immutable empty list, so callers can iterate without a null
     * check but must not add to the result.
     */
    public List<AlertModel> getAlerts() {
        if (alerts == null)
            return Collections.emptyList();
        return alerts;
    }

    public Map<String, AttachmentResponse> getAttachments() {
        return attachments;
    }

    public DestinationDocumentModel getDestinationDocumentModel() {
        return destinationDocumentModel;
    }

    public FullDocumentNetworkModel getDocument() {
        return fullDocumentNetworkModel;
    }

    public Redirection getRedirection() {
        return redirection;
    }

    public String getRefreshMessage() {
        return refreshMessage;
    }

    public RefreshedItem getRefreshedItem() {
        return refreshedItem;
    }

    public String getUpdateMessage() {
        return updateMessage;
    }

    public boolean isDismissScreen() {
        return isDismissScreen;
    }

    public void setShouldPersistAlerts(boolean shouldPersistAlerts) {
        this.alertsRequireDismissal = shouldPersistAlerts;
    }


    public boolean shouldPersistAlerts() {
        return alertsRequireDismissal;
    }

    public void updateDocument(FullDocumentNetworkModel fullDocumentNetworkModel) {
        this.fullDocumentNetworkModel = fullDocumentNetworkModel;
    }

    /**
     * Leaves both boolean flags false and every reference field other than the two given here
     * null.
     */
    public AlertResponse(List<AlertModel> alerts, FullDocumentNetworkModel fullDocumentNetworkModel) {
        this.alerts = alerts;
        this.fullDocumentNetworkModel = fullDocumentNetworkModel;
    }

    public AlertResponse(List<AlertModel> alerts, FullDocumentNetworkModel fullDocumentNetworkModel,
                         RefreshedItem refreshedItem) {
        this.alerts = alerts;
        this.fullDocumentNetworkModel = fullDocumentNetworkModel;
        this.refreshedItem = refreshedItem;
    }
}
