package com.zennetec.sdk.rest.models.push;

import d6.c_2;

public class NotificationSettingsChannelModel {
    String name;
    @c_2(value = "sys_id")
    String sysId;
    @c_2(value = "active")
    boolean isActive;
    @c_2(value = "readonly")
    boolean isReadOnly;

    /**
     * Never returns null; a missing name reads as the empty string.
     */
    public String getName() {
        return name != null ? name : "";
    }

    /**
     * Never returns null; a missing sys_id reads as the empty string.
     */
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
