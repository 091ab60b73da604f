/*
 * Holds an action that opens a chat. It adds a client input form, made of an action id, a JSON
 * context and a list of JSON input fields, to the BaseActionModel fields.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.JsonElement;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Leaves equals, hashCode and isEmpty to BaseActionModel, so the client input form does not affect
 * equality and the model never reports empty.
 */
public class ChatActionModel extends BaseActionModel {

    public ClientInputForm getClientInputForm() {
        return clientInputForm;
    }

    public static class ClientInputForm {
        @SerializedName("ActionId")
        private String actionId;
        @SerializedName("Context")
        private JsonElement context;
        @SerializedName("ClientInputFields")
        private List<JsonElement> params;

        public String getActionId() {
            return actionId;
        }

        public JsonElement getContext() {
            return context;
        }

        public List<JsonElement> getParams() {
            return params;
        }
    }

    @SerializedName("ClientInputForm")
    private ClientInputForm clientInputForm;

}
