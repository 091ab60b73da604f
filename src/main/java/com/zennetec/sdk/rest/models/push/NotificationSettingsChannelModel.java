/*
 * Holds one push notification channel setting that Gson maps from the JSON keys sys_id, active and
 * readonly; the string getters return an empty string instead of null.
 */
package com.zennetec.sdk.rest.models.push;

import com.google.gson.annotations.SerializedName;

public class NotificationSettingsChannelModel {
    String name;
    @SerializedName(value = "sys_id")
    String sysId;
    @SerializedName(value = "active")
    boolean isActive;
    @SerializedName(value = "readonly")
    boolean isReadOnly;

    public String getName() {
        return name != null ? name : "";
    }

    public String getSysId() {
        return sysId != null ? sysId : "";
    }

    public boolean isActive() {
        return isActive;
    }

    public boolean isReadOnly() {
        return isReadOnly;
    }
}
