package com.zennetec.sdk.rest.responces;

import com.zennetec.sdk.rest.models.push.NotificationSettingsChannelModel;

import d6.c_2;

import java.util.List;

/**
 * Channel list and the overall switch; the list is null when "channels" is absent.
 */
public class NotificationSettingsChannelResponse {

    @c_2("channels")
    List<NotificationSettingsChannelModel> channelList;

    @c_2("enable_notifications")
    boolean isNotificationsEnabled;

    public List<NotificationSettingsChannelModel> getChannelList() {
        return channelList;
    }

    public boolean isNotificationsEnabled() {
        return isNotificationsEnabled;
    }
}
