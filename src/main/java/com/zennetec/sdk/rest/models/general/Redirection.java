/*
 * Holds a server instruction to move the user to a document, action or ALP. It also carries
 * titles, confirmation and cancel labels, signature and acknowledgement data, and prefilled form
 * values, all read by Gson under the SerializedName keys. Each constructed instance asks the app
 * component to inject a Gson, which getParams, setParam and toJson use. The kind of target is
 * parsed from the To string by RedirectionType.parse and cached on the first getType call;
 * getDestinationId uses it to pick which Destination id applies. Form values stay as raw
 * JsonElements until getParams matches them by id against parameter field models and converts them
 * to ParamValue objects.
 */
package com.zennetec.sdk.rest.models.general;

import android.text.Html;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.zennetec.sdk.ServiceNow;
import com.zennetec.sdk.rest.models.actions.ActionMetadataModel;
import com.zennetec.sdk.rest.models.application.report.documents.DocumentMetadata;
import com.zennetec.sdk.rest.models.application.report.params.field.ParamFieldModel;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValue;
import com.zennetec.sdk.rest.models.application.report.params.values.ParamValueConverter;
import com.zennetec.sdk.rest.models.general.signature.Acknowledgement;
import com.zennetec.sdk.rest.models.general.signature.Sign;
import com.zennetec.sdk.utils.JsonUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import logging.Logger;

public class Redirection {


    @SerializedName("Acknowledgement")
    Acknowledgement acknowledgement;

    @SerializedName("Reauthenticate")
    String reauthenticate;

    @SerializedName("CancelLabel")
    String cancelLabel;

    @SerializedName("Sign")
    Sign signature;
    /**
     * Maps the To string onto a target kind; value is the exact text that is matched.
     */
    public enum RedirectionType {
        TO_DOCUMENT("Document"),
        TO_ACTION("Action"),
        TO_ALP("ALP");

        private String value;

        RedirectionType(String value) {
            this.value = value;
        }

        /**
         * The match is exact and case-sensitive, and null, empty or unknown text falls back to
         * TO_DOCUMENT. Example: "Action" gives TO_ACTION, while "action" gives TO_DOCUMENT.
         */
        public static RedirectionType parse(String type) {
            if (TextUtils.isEmpty(type)) {
                return TO_DOCUMENT;
            }

            for (RedirectionType redirectionType : RedirectionType.values()) {
                if (redirectionType.value.equals(type))
                    return redirectionType;
            }
            return TO_DOCUMENT;
        }
    }

    /**
     * Ids of the possible targets; which one applies depends on RedirectionType.
     */
    public static class Destination {

        @SerializedName("ActionId")
        String actionId;

        @SerializedName("DocumentId")
        String documentId;

        @SerializedName("ParameterScreenId")
        String parameterScreenId;

        @SerializedName("ItemId")
        String itemId;

        @SerializedName("ALPId")
        String alpId;

        public Destination() {
        }

        public Destination(String actionId, String documentId, String parameterScreenId, String itemId, String alpId) {
            this.actionId = actionId;
            this.documentId = documentId;
            this.parameterScreenId = parameterScreenId;
            this.itemId = itemId;
            this.alpId = alpId;
        }

        public String getActionId() {
            return actionId;
        }

        public String getAlpId() {
            return alpId;
        }

        public String getDocumentId() {
            return documentId;
        }

        public String getItemId() {
            return itemId;
        }

        public String getParameterScreenId() {
            return parameterScreenId;
        }

        /**
         * Two destinations are equal when all five ids match, nulls included, which is consistent
         * with hashCode.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;
            Destination that = (Destination) o;
            return Objects.equals(actionId, that.actionId) &&
                    Objects.equals(documentId, that.documentId) &&
                    Objects.equals(parameterScreenId, that.parameterScreenId) &&
                    Objects.equals(itemId, that.itemId) &&
                    Objects.equals(alpId, that.alpId);
        }

        @Override
        public int hashCode() {
            return Objects.hash(actionId, documentId, parameterScreenId, itemId, alpId);
        }
    }

    /**
     * Null input gives null. Otherwise Gson parses the text with the app's shared instance, and
     * because it builds the object through the no-arg constructor, the gson field is injected.
     */
    public static Redirection fromJson(String jsonString) {
        if (jsonString == null)
            return null;
        return ServiceNow.getInstance().getAppComponent().getGson().fromJson(jsonString, Redirection.class);
    }

    @SerializedName("To")
    String to;

    @SerializedName("IsDirect")
    boolean isDirect;

    @SerializedName("Title")
    String title;

    @SerializedName("SubTitle")
    String subTitle;

    @SerializedName("Destination")
    Destination destination;

    /**
     * Raw form values, each expected to be a JSON object with ParamValue.ID_KEY and VALUE_KEY
     * entries; getParams and setParam change this list and its elements in place.
     */
    @SerializedName("DestinationFormFieldValues")
    List<JsonElement> params;

    @SerializedName("ConfirmationText")
    String conformationText;

    @SerializedName("ConfirmLabel")
    String confirmLabel;

    @SerializedName("Context")
    JsonElement context;

    @SerializedName("FieldPropertyOverrides")
    Map<String, FieldPropertyOverrides> fieldPropertyOverrides;

    @SerializedName("AutoRedirectDestinationId")
    String autoRedirectDestinationId;

    @SerializedName("RedirectedDocumentId")
    String redirectedDocumentId;

    /**
     * Has no SerializedName. getType fills it lazily from to when it is null, and the parcel
     * wrapper carries it across.
     */
    RedirectionType redirectionType;

    /**
     * Transient, so Gson neither writes nor reads it. It is set by the constructor's injection and
     * is not parceled, so every path that creates an instance relies on the constructor.
     */
    transient Gson gson;

    /**
     * Depends on ServiceNow.getInstance() supplying an app component at construction time; this
     * applies to Gson parsing and parcel reading too.
     */
    public Redirection() {
        ServiceNow.getInstance().getAppComponent().injectRedirection(this);
    }

    public Map<String, FieldPropertyOverrides> getFieldPropertyOverrides() {
        // A missing map gives a new empty map on each call, so entries added to that map are not
        // kept.
        return fieldPropertyOverrides == null ? new HashMap<>() : fieldPropertyOverrides;
    }

    /**
     * Null metadata gives an empty list; otherwise the call delegates with the metadata's
     * parameter fields.
     */
    public List<ParamValue<?>> getParams(DocumentMetadata metadata) {
        if (metadata == null)
            return Collections.emptyList();

        return getParams(metadata.getParamFields());
    }

    public List<ParamValue<?>> getParams(ActionMetadataModel actionMetadataModel) {
        if (actionMetadataModel == null)
            return Collections.emptyList();

        return getParams(actionMetadataModel.getParamFields());
    }

    /**
     * Returns one ParamValue for each stored value whose id matches a field model, in the order of
     * params. Values without a match, JSON nulls and values that fail with IllegalStateException
     * are left out.
     */
    public List<ParamValue<?>> getParams(List<ParamFieldModel> paramFieldModels) {

        if (params == null)
            return Collections.emptyList();

        // Field models are indexed by id; with duplicate ids the later model wins.
        Map<String, ParamFieldModel> valueParam = new HashMap<>();

        for(ParamFieldModel paramFieldModel : paramFieldModels) {
            valueParam.put(paramFieldModel.getId(), paramFieldModel);
        }

        List<ParamValue<?>> formParamValues = new ArrayList<>();

        JsonElement modifiedValue;
        for(JsonElement paramValue : params) {
            // JSON nulls in the list are skipped rather than converted.
            if(paramValue.isJsonNull()) {
                continue;
            }
            try {
                ParamFieldModel paramFieldModel = valueParam.get(paramValue.getAsJsonObject().get(ParamValue.ID_KEY).getAsString());
                if (paramFieldModel != null) {
                    ParamFieldModel.ParamType paramType = paramFieldModel.getParamType();
                    JsonElement jsonElement = paramValue.getAsJsonObject().get(ParamValue.VALUE_KEY);
                    // List, search list and image types use the nested unwrap, and all other types
                    // use the single-level unwrap. When the unwrap returns null, the original
                    // value is kept.
                    if (paramType == ParamFieldModel.ParamType.LIST ||
                            paramType == ParamFieldModel.ParamType.SEARCH_LIST ||
                            paramType == ParamFieldModel.ParamType.IMAGE) {
                        modifiedValue = JsonUtils.unwrapNestedList(gson, jsonElement);
                    } else {
                        modifiedValue = JsonUtils.unwrapList(gson, jsonElement);
                    }
                    if (modifiedValue != null)
                        jsonElement = modifiedValue;
                    // The stored element itself is changed: its value is replaced and the field
                    // model's encryption settings are added, so later calls and toJson see the
                    // rewritten element.
                    paramValue.getAsJsonObject().remove(ParamValue.VALUE_KEY);
                    paramValue.getAsJsonObject().add(ParamValue.VALUE_KEY, jsonElement);
                    if (paramFieldModel.getEncryptionTable() != null) {
                        paramValue.getAsJsonObject().addProperty(ParamValue.ENCRYPTION_TABLE, paramFieldModel.getEncryptionTable());
                    }
                    if (paramFieldModel.getEncryptionField() != null) {
                        paramValue.getAsJsonObject().addProperty(ParamValue.ENCRYPTION_FIELD, paramFieldModel.getEncryptionField());
                    }
                    if(paramFieldModel.getEncryptionContext() != null) {
                        paramValue.getAsJsonObject().add(ParamValue.ENCRYPTION_CONTEXT, paramFieldModel.getEncryptionContext());
                    }
                    formParamValues.add(ParamValueConverter.fromJsonElement(gson, paramValue, paramFieldModel));
                }
            } catch (IllegalStateException e) {
                Logger.e(e);
            }
        }
        return formParamValues;
    }

    /**
     * Replaces the stored value whose id equals param's id, or appends when none matches; nothing
     * happens when params or param is null. The replacement always goes at the end, e.g. setting b
     * in [a, b, c] gives [a, c, b']. If several elements share the id, only the last is removed.
     */
    public void setParam(ParamValue<?> param) {
        if(params != null) {
            JsonElement paramVal = null;
            if(param != null) {
                for (JsonElement jsonElement : params) {
                    if (Objects.equals(jsonElement.getAsJsonObject().get(ParamValue.ID_KEY).getAsString(), param.getId())) {
                        paramVal = jsonElement;
                    }
                }
                JsonElement newParam = ParamValueConverter.toJsonElement(gson, param);
                if (paramVal != null) {
                    params.remove(paramVal);
                }

                params.add(newParam);
            }
        }
    }

    public Destination getDestination() {
        return destination;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    /**
     * True when any of the document, ALP or action ids is non-empty; the item and parameter screen
     * ids alone do not count.
     */
    public boolean hasValidDestination() {
        if (destination == null) {
            return false;
        }

        boolean hasValidDestination = false;
        hasValidDestination |= !TextUtils.isEmpty(destination.getDocumentId());
        hasValidDestination |= !TextUtils.isEmpty(destination.getAlpId());
        hasValidDestination |= !TextUtils.isEmpty(destination.getActionId());

        return hasValidDestination;
    }

    public String getConformationText() {
        return conformationText;
    }

    public String getConfirmLabel() {
        return confirmLabel;
    }

    public String getCancelLabel() {
        return cancelLabel;
    }

    /**
     * Parsed from to on the first call and then cached. A value already set, for example by the
     * parcel reader, is returned without parsing.
     */
    public RedirectionType getType() {
        if (redirectionType == null) {
            redirectionType = RedirectionType.parse(to);
        }
        return redirectionType;
    }

    public boolean isDirect() {
        return isDirect;
    }

    /**
     * Null when there is no destination; otherwise the id matching getType. For example, To "ALP"
     * returns the ALP id even when a document id is also set.
     */
    public String getDestinationId() {
        if (destination != null) {
            RedirectionType redirectionType = this.getType();
            switch (redirectionType) {
                case TO_ALP: {
                    return destination.getAlpId();
                }
                case TO_DOCUMENT: {
                    return destination.getDocumentId();
                }
                case TO_ACTION: {
                    return destination.getActionId();
                }
            }
        }
        return null;
    }

    public String getDestinationDocumentId() {
        return destination != null ? destination.getDocumentId() : null;
    }

    public String getDestinationAlpId() {
        return destination != null ? destination.getAlpId() : null;
    }

    public String getAutoRedirectDestinationId() {
        return autoRedirectDestinationId;
    }

    public Acknowledgement getAcknowledgement() {
        return acknowledgement;
    }
    public String getReauthenticate() {
        return reauthenticate;
    }
    public Sign getSign() {
        return signature;
    }

    public String getRedirectedDocumentId() {
        return redirectedDocumentId;
    }

    /**
     * Takes the JSON text of context, so a string primitive keeps its surrounding quotes, and
     * passes it through Html.fromHtml to get plain text with entities decoded.
     */
    public String getRequestContext() {
        return context == null ? null : Html.fromHtml(context.toString()).toString();
    }

    /**
     * Serializes with the injected Gson; the transient gson field is left out of the output.
     */
    public String toJson() {
        return gson.toJson(this);
    }

    /**
     * Compares fifteen fields; fieldPropertyOverrides and redirectionType are not part of either
     * equals or hashCode.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Redirection that = (Redirection) o;
        return isDirect == that.isDirect &&
                Objects.equals(to, that.to) &&
                Objects.equals(title, that.title) &&
                Objects.equals(subTitle, that.subTitle) &&
                Objects.equals(destination, that.destination) &&
                Objects.equals(params, that.params) &&
                Objects.equals(conformationText, that.conformationText) &&
                Objects.equals(confirmLabel, that.confirmLabel) &&
                Objects.equals(cancelLabel, that.cancelLabel) &&
                Objects.equals(context, that.context) &&
                Objects.equals(redirectedDocumentId, that.redirectedDocumentId) &&
                Objects.equals(signature, that.signature) &&
                Objects.equals(acknowledgement, that.acknowledgement) &&
                Objects.equals(autoRedirectDestinationId, that.autoRedirectDestinationId)&&
                Objects.equals(reauthenticate, that.reauthenticate);
    }

    @Override
    public int hashCode() {
        return Objects.hash(to, isDirect, title, subTitle, destination, params, conformationText,
                confirmLabel, cancelLabel, context, redirectedDocumentId, signature, acknowledgement, autoRedirectDestinationId, reauthenticate);
    }
}
