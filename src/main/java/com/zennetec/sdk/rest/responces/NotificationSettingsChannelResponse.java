/*
 * Gson target for notification settings: the channels array and the enable_notifications flag. The
 * fields are package-private, so code in the same package can reach them directly. A missing
 * channels key leaves the list null, and a missing flag reads as false.
 */
package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.push.NotificationSettingsChannelModel;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationSettingsChannelResponse {

    @SerializedName("channels")
    List<NotificationSettingsChannelModel> channelList;

    @SerializedName("enable_notifications")
    boolean isNotificationsEnabled;

    public List<NotificationSettingsChannelModel> getChannelList() {
        return channelList;
    }

    public boolean isNotificationsEnabled() {
        return isNotificationsEnabled;
    }
}
