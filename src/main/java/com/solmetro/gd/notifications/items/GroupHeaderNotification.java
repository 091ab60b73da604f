/*
 * Builds a notification flagged as a group header, with every instance sharing type id -1, unique
 * id "CommonHeader" and fixed text.
 */
package com.solmetro.gd.notifications.items;

public class GroupHeaderNotification extends PlatformNotification {

    public static final String UNIQUE_ID = "CommonHeader";
    public static final Integer TYPE_ID = -1;
    public GroupHeaderNotification() {
        super(TYPE_ID, UNIQUE_ID, "Apps requires actions to be done", "Apps requires actions to be done");
        setGroupHeader(true);
    }
}
