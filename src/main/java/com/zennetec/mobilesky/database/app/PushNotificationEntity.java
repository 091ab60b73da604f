/*
 * Builds a push notification model from a flat string map whose values are plain text or JSON
 * fragments, decoding the fragments with Gson into nested Layout, Aps, Actions, PushType and
 * PushData values. build fills the fields, and hasValidData then checks that a message, some
 * destination and a usable layout exist. Layout.build accepts the layout either as full Details
 * objects or as bare labels. Equality depends only on notificationId. The nested classes carry
 * Gson names that match the payload's JSON keys.
 */
package com.zennetec.mobilesky.database.app;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.zennetec.sdk.rest.bodies.ContextRecord;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.general.Redirection;

import logging.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class PushNotificationEntity {
    /**
     * Keys are looked up with their exact casing, and an absent key leaves the field null. A null
     * dateReceived is replaced with the current time in milliseconds since the epoch.
     */
    public static PushNotificationEntity build(Map<String, String> payload, Gson gson, Long dateReceived) {
        PushNotificationEntity entity = new PushNotificationEntity();

        entity.instanceId = payload.get("instance_id");
        entity.instanceName = payload.get("instance_name");
        entity.message = payload.get("message");

        // Redirection is parsed only when the key is present, so a missing key leaves it null.
        String redirStr = payload.get("Redirection");
        if (redirStr != null) {
            entity.redirection = Redirection.fromJson(redirStr);
        }
        entity.link = payload.get("Link");

        entity.layout = Layout.build(gson, payload.get("Layout"));
        // Goes through the local fromJson helper, so a missing or malformed aps value becomes null
        // instead of throwing.
        entity.aps = fromJson(gson, payload.get("aps"), Aps.class);

        entity.dateReceived = dateReceived != null ? dateReceived : new Date().getTime();

        entity.screenId = payload.get("ScreenId");
        entity.pushId = payload.get("PushId");

        String actionStr = payload.get("Actions");
        // The TypeToken is needed because a generic ArrayList<Actions> cannot be named by a Class
        // object. Malformed JSON here is not caught and propagates out of build.
        if (actionStr != null) {
            entity.actions = gson.fromJson(actionStr, new TypeToken<ArrayList<Actions>>(){}.getType());
        }

        // These calls go straight to Gson without the helper, so a parse error here also
        // propagates out of build.
        entity.type = gson.fromJson(payload.get("type"), PushType.class);
        entity.data = gson.fromJson(payload.get("data"), PushData.class);
        return entity;
    }

    /**
     * Returns null for null input, and on JsonParseException, which covers JsonSyntaxException, it
     * logs and returns null.
     */
    private static <T> T fromJson(Gson gson, String json, Class<T> classOfT) {
        if (json == null) return null;
        try {
            return gson.fromJson(json, classOfT);
        } catch (JsonParseException e) {
            Logger.d("Error parsing JSON PushNotificationEntity::fromJson");
            return null;
        }
    }

    /*
     * true validates that valid Redirection fields are available
     */
    private boolean isValidRedirection() {
        // Needs a redirection with at least one of the two destination ids set.
        return redirection != null && (redirection.getDestinationDocumentId() != null ||
                redirection.getDestinationAlpId() != null);
    }

    public boolean hasValidData() {
        // With message "Hi", link "x" and no layout, the result is true. With message "Hi", no
        // link and a redirection with both ids null, it is false. A present layout must also pass
        // isValid.
        return message != null && (isValidRedirection() || link != null) && (this.layout == null || this.layout.isValid());
    }

    /**
     * New entities start as unread.
     */
    public boolean isUnread = true;
    public String instanceId;
    public String instanceName;
    public String message;
    public String link;
    public Redirection redirection;
    /**
     * Milliseconds since the epoch, as produced by Date.getTime.
     */
    public long dateReceived;
    /**
     * build leaves this at 0. It is the only field equals compares.
     */
    public int notificationId;
    public Layout layout;
    public Aps aps;
    public String screenId;
    public String pushId;
    public PushType type;
    public PushData data;
    /**
     * Private, so callers go through getActions, and the parcel wrapper reaches it by reflection.
     */
    private List<Actions> actions;

    public List<Actions> getActions() {
        // Callers never get null. When the field is null, the returned list is a new empty one,
        // and changes to it do not reach the entity.
        return actions != null ? actions : new ArrayList<>();
    }

    public String getSound() {
        return aps == null ? null : aps.sound;
    }

    public String getScheduledDownloadToken() {
        return data == null ? null : data.getToken();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The exact class is compared, so a subclass instance is never equal to this one.
        if (o == null || getClass() != o.getClass()) return false;
        PushNotificationEntity that = (PushNotificationEntity) o;
        return notificationId == that.notificationId;
    }

    /**
     * SerializedName maps the snake_case JSON values to these constants. The parcel wrapper
     * instead stores name(), which is the uppercase constant name.
     */
    public enum PushType {
        @com.google.gson.annotations.SerializedName("scheduled_download") SCHEDULED_DOWNLOAD,
        @com.google.gson.annotations.SerializedName("incremental_download") INCREMENTAL_DOWNLOAD,
        @com.google.gson.annotations.SerializedName("force_logout") FORCE_LOGOUT
    }

    public static class Aps {
        @com.google.gson.annotations.SerializedName("sound")
        public String sound;
        /**
         * Has no annotation, so Gson matches the JSON key "category" by field name.
         */
        public String category;
    }

    public static class Layout {
        @com.google.gson.annotations.SerializedName("Identifier")
        public Details identifier;

        @com.google.gson.annotations.SerializedName("AdditionalInfo")
        public Details additionalInfo;

        @com.google.gson.annotations.SerializedName("Description")
        public Details description;

        @com.google.gson.annotations.SerializedName("Status")
        public Details status;

        /**
         * Returns null when there is no layout string, when the string is not JSON, or when it
         * parses to nothing.
         */
        private static Layout build(Gson gson, String layoutString) {
            if (layoutString == null) return null;
            // Handles both schemas: fields as Details objects, or fields given as plain labels.
            Layout layout = fromJson(gson, layoutString, Layout.class);
            // The strict parse succeeds only when every present key holds an object. For
            // {"Identifier":"ABC","Status":{"Label":"Open"}} it fails, the helper returns null,
            // and the fallback below builds Identifier with label "ABC" and Status with label
            // "Open".
            if (layout != null) return layout;
            JsonObject layoutObject;
            try {
                // Only JsonSyntaxException is caught, and malformed text gives a null layout.
                layoutObject = gson.fromJson(layoutString, JsonObject.class);
            } catch (JsonSyntaxException e) {
                return null;
            }

            if (layoutObject == null) return null;
            layout = new Layout();
            for (String key : layoutObject.keySet()) {
                // Starts empty, so a JSON null or array value leaves a Details whose label is
                // null, which isValid rejects.
                Details details = new Details();
                JsonElement value = layoutObject.get(key);

                if (value.isJsonObject()) {
                    // A nested object that fails to parse becomes null here through the helper.
                    details = fromJson(gson, value.toString(), Details.class);
                } else if (value.isJsonPrimitive()) {
                    details.label = value.getAsString();
                }

                // Keys other than the four known ones are skipped without error.
                switch(key) {
                    case "Identifier":
                        layout.identifier = details;
                        break;
                    case "AdditionalInfo":
                        layout.additionalInfo = details;
                        break;
                    case "Description":
                        layout.description = details;
                        break;
                    case "Status":
                        layout.status = details;
                        break;
                }
            }
            return layout;
        }

        public boolean isValid() { // valid when no field is set, or when at least one set field has a label
            // If only status is set and its label is null, the layout is invalid. If status has
            // label "Open", it is valid whatever the other slots hold.
            return (status == null && identifier == null && description == null && additionalInfo == null)
                    || (status != null && status.isValid())
                    || (identifier != null && identifier.isValid())
                    || (description != null && description.isValid())
                    || (additionalInfo != null && additionalInfo.isValid());
        }

        public static class Details {
            /**
             * Only the label counts, and the style is ignored.
             */
            public boolean isValid() {
                return label != null;
            }
            @com.google.gson.annotations.SerializedName("Label")
            public String label;

            @com.google.gson.annotations.SerializedName("Style")
            public Style style;

            public static class Style {
                @com.google.gson.annotations.SerializedName("font_color")
                public String fontColor;

                @com.google.gson.annotations.SerializedName("background_color")
                public String backgroundColor;
            }
        }
    }

    /**
     * foreground is a Boolean, so a missing "Foreground" key stays null, and the parcel wrapper
     * keeps that null apart from false.
     */
    public static class Actions {
        @com.google.gson.annotations.SerializedName("ResponseType")
        public String responseType;
        @com.google.gson.annotations.SerializedName("ButtonAction")
        public ActionModel actionModel;
        @com.google.gson.annotations.SerializedName("PushActionId")
        public String pushActionId;
        @com.google.gson.annotations.SerializedName("Context")
        public ContextRecord context;
        @com.google.gson.annotations.SerializedName("Label")
        public String label;
        @com.google.gson.annotations.SerializedName("Foreground")
        public Boolean foreground;
        @com.google.gson.annotations.SerializedName("PlaceHolderText")
        public String placeHolderText;
        @com.google.gson.annotations.SerializedName("ActionType")
        public String type;
    }
}
