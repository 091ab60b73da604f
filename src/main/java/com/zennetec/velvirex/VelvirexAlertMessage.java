/*
 * Turns a JSON object from the page into an alert text and type, reading the fields by hand
 * instead of through Gson binding. The getters supply defaults, so callers never see null: an
 * absent message reads as "" and an absent or unknown type reads as INFO.
 */
package com.zennetec.velvirex;

import com.google.gson.JsonObject;
import com.google.gson.JsonElement;
import com.google.gson.JsonPrimitive;

import com.google.gson.annotations.SerializedName;

/**
 * An alert message sent by the web, with a text and an info / error type.
 */
public class VelvirexAlertMessage {
    public enum Type {
        @SerializedName("info")
        INFO,
        @SerializedName("error")
        ERROR
    }

    private String message;
    private Type type;

    /**
     * Only string primitives count, so {"message": 5} or a nested object gives null rather than
     * text.
     */
    private static String getString(String key, JsonObject jsonObject) {
        JsonElement textElement;
        textElement = jsonObject.get(key);

        if (textElement != null && textElement.isJsonPrimitive()) {
            JsonPrimitive jsonPrimitive = textElement.getAsJsonPrimitive();
            if (jsonPrimitive.isString()) {
                return jsonPrimitive.getAsString();
            }
        }
        return null;
    }

    public static VelvirexAlertMessage parse(JsonObject jsonObject) {
        VelvirexAlertMessage alertMessage = new VelvirexAlertMessage();
        // A null object yields an alert with both fields unset, which the getters read as "" and
        // INFO.
        if (jsonObject == null) return alertMessage;

        alertMessage.message = getString("message", jsonObject);
        String alertType = getString("type", jsonObject);

        // Matching is exact and case sensitive, so "warn" or "ERROR" leave type null, which
        // getMessageType reads as INFO. The @SerializedName names on Type are not used on this
        // path.
        if (alertType != null) {
            if (alertType.equals("info")) {
                alertMessage.type = Type.INFO;
            } else if (alertType.equals("error")) {
                alertMessage.type = Type.ERROR;
            }
        }
        return alertMessage;
    }

    public String getMessage() {
        if (message == null) {
            return "";
        }
        return message;
    }

    public Type getMessageType() {
        return (type == null ? Type.INFO : type);
    }
}
