/*
 * Holds the extra data saved locally alongside a report template: raw JSON documents, shared
 * script strings, attachments, a user client element, a map of feeds and an expiration time. Each
 * field is bound to a JSON key through Gson's SerializedName. The constructor stores each argument
 * as given. The collection getters replace a null field with an empty collection, so callers can
 * iterate without null checks.
 */
package com.zennetec.sdk.rest.models.application.report.documents.offline;

import com.google.gson.JsonElement;
import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.AttachmentActivityModel;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A model that holds additional information that needs to be saved locally, in addition to the main report template.
 */
public class OfflineDataModel {
    @SerializedName("Documents")
    private List<JsonElement> documents;

    @SerializedName("SharedScripts")
    private List<String> sharedScripts;

    @SerializedName("Attachment")
    private List<AttachmentActivityModel> attachments;

    /**
     * Milliseconds since the epoch. getExpirationDate wraps it in a new Date on each call, so a
     * value of 0 yields the start of the epoch.
     */
    @SerializedName("ExpirationDate")
    private long expirationDateMs;

    @SerializedName("UserClient")
    private JsonElement userClient;

    @SerializedName("Feeds")
    private Map<String, JsonElement> feedsMap;

    public OfflineDataModel(final long expirationDateMs, final List<JsonElement> documents,
            final List<String> sharedScripts, final List<AttachmentActivityModel> attachments,
            final JsonElement userClient, final Map<String, JsonElement> feedsMap) {
        this.expirationDateMs = expirationDateMs;
        this.documents = documents;
        this.sharedScripts = sharedScripts;
        this.attachments = attachments;
        this.userClient = userClient;
        this.feedsMap = feedsMap;
    }

    public List<AttachmentActivityModel> getAttachments() {
        return attachments == null ? new ArrayList<AttachmentActivityModel>() : attachments;
    }

    /**
     * Unlike the other collection getters, a null list here comes back as the immutable
     * Collections.emptyList, so adding to it throws UnsupportedOperationException instead of
     * silently losing the entry.
     */
    public List<JsonElement> getDocuments() {
        return documents == null ? Collections.<JsonElement>emptyList() : documents;
    }

    public Date getExpirationDate() {
        return new Date(expirationDateMs);
    }

    public Map<String, JsonElement> getFeedsMap() {
        return feedsMap == null ? new HashMap<String, JsonElement>() : feedsMap;
    }

    public List<String> getSharedScripts() {
        return sharedScripts == null ? new ArrayList<String>() : sharedScripts;
    }

    /**
     * May be null, because no default is substituted for this element.
     */
    public JsonElement getUserClient() {
        return userClient;
    }
}
