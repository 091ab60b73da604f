package com.zennetec.sdk.rest.models.application.report.documents.templates.action;

import com.google.gson.l_2;

import annotations.SerializedName;

import java.util.List;

/**
 * Adds only the client input form to the base action fields; its isEmpty is inherited and always
 * false.
 */
public class ChatActionModel extends BaseActionModel {

    public ClientInputForm getClientInputForm() {
        return clientInputForm;
    }

    /**
     * Holds the action id, the context element and the list of input-field elements; the fields
     * are private, so the parcel code reaches them by reflection.
     */
    public static class ClientInputForm {
        @SerializedName("ActionId")
        private String actionId;
        @SerializedName("Context")
        private l_2 context;
        @SerializedName("ClientInputFields")
        private List<l_2> params;

        public String getActionId() {
            return actionId;
        }

        public l_2 getContext() {
            return context;
        }

        public List<l_2> getParams() {
            return params;
        }
    }

    @SerializedName("ClientInputForm")
    private ClientInputForm clientInputForm;

}
