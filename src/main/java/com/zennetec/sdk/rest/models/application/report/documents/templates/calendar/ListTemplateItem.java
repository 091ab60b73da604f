/*
 * Extends the base SGV item with a location, phone, pin color, event type and tap action, all
 * filled by Gson, and includes all five in equality, hashing and copying. The copy constructor is
 * the one place these fields are copied, and both clone and NoPermissionListItem's copy go through
 * it.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import com.google.gson.annotations.SerializedName;
import com.zennetec.sdk.rest.models.application.report.documents.templates.action.ActionModel;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVItem;
import com.zennetec.sdk.rest.models.general.Location;
import com.zennetec.sdk.rest.models.general.Phone;

import java.util.Objects;

/**
 * An item of a list, map or calendar template: an SGV item with the location and pin color a map
 * shows, the phone number to dial and the event type a calendar filters by.
 */
public class ListTemplateItem extends SGVItem {

    /**
     * Null when the JSON leaves out "Location"; it is the only field here with a setter, so the
     * only one callers can change after parsing.
     */
    @SerializedName("Location")
    Location location;
    @SerializedName("Phone")
    Phone phone;
    @SerializedName("PinColor")
    String pinColor;
    @SerializedName("EventType")
    String eventType;
    @SerializedName("Action")
    ActionModel actionModel;

    public ListTemplateItem() {}

    /**
     * A shallow copy: all five fields are assigned by reference, so the action model is shared as
     * well as the location and phone.
     */
    protected ListTemplateItem(ListTemplateItem rhs) {
        super(rhs);
        location = rhs.location;
        phone = rhs.phone;
        pinColor = rhs.pinColor;
        eventType = rhs.eventType;
        actionModel = rhs.actionModel;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public Phone getPhone() {
        return phone;
    }

    public String getPinColor() {
        return pinColor;
    }

    public String getEventType() {
        return eventType;
    }

    /** The action run when the item itself is tapped; null when the item has none. */
    public ActionModel getActionModel() {
        return actionModel;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        ListTemplateItem item = (ListTemplateItem) o;
        // All five fields must match in addition to the base fields, and the getClass test above
        // keeps a NoPermissionListItem from ever equaling a plain ListTemplateItem.
        return Objects.equals(location, item.location) &&
            Objects.equals(phone, item.phone) &&
            Objects.equals(pinColor, item.pinColor) &&
            Objects.equals(eventType, item.eventType) &&
            Objects.equals(actionModel, item.actionModel);
    }

    @Override
    public int hashCode() {
        // Hashes the same fields that equals compares, so equal items always have equal hashes.
        return Objects.hash(super.hashCode(), location, phone, pinColor, eventType, actionModel);
    }

    /** The copy shares the location and phone objects with this item. */
    @Override
    public ListTemplateItem clone() {
        return new ListTemplateItem(this);
    }
}
