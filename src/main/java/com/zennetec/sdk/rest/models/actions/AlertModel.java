/*
 * Holds an alert's title, body, type and optional redirection, filled by Gson from capitalised
 * JSON keys or by the constructors. The fields are package-private so the parcel wrapper in this
 * package can set them directly.
 */
package com.zennetec.sdk.rest.models.actions;

import com.zennetec.sdk.rest.models.general.Redirection;

import com.google.gson.annotations.SerializedName;

public class AlertModel {
    @SerializedName("Title")
    String title;

    @SerializedName("Body")
    String body;

    @SerializedName("Type")
    AlertType type;

    @SerializedName("Redirection")
    Redirection redirection;

    /**
     * Used by the parcel reader, which then sets every field itself.
     */
    AlertModel() {}

    public String getBody() {
        return body;
    }

    public Redirection getRedirection() {
        return redirection;
    }

    public String getTitle() {
        return title;
    }

    public AlertType getType() {
        return type;
    }

    public AlertModel(String body, Redirection redirection, AlertType type) {
        this.body = body;
        this.redirection = redirection;
        this.type = type;
    }

    public AlertModel(String title, String body, AlertType type) {
        this.title = title;
        this.body = body;
        this.type = type;
    }

    /**
     * Gson and the parcel code both match constants by these lowercase names.
     */
    public enum AlertType {
        info(4),
        error(1),
        warning(2),
        success(4);

        private int priority;

        AlertType(int priority) {
            this.priority = priority;
        }

        public int getPriority() {
            return priority;
        }
    }
}
