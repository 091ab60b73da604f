/*
 * Models one entry of an activity stream group. Gson fills it from the JSON keys Activity, Id,
 * Type, IsModified and Ordinal, and ActivityStreamItem$$Parcelable sets the package-private fields
 * directly; the class has getters but no setters.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity.ActivityModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class ActivityStreamItem {

    @SerializedName("Activity")
    ActivityModel activityModel;
    @SerializedName("Id")
    String id;
    @SerializedName("Type")
    String Type;
    /**
     * Mapped from the JSON key IsModified; it stays false when that key is absent.
     */
    @SerializedName("IsModified")
    boolean isModifiedOffline;
    @SerializedName("Ordinal")
    int ordinal;

    public ActivityStreamItem() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActivityStreamItem that = (ActivityStreamItem) o;
        // equals compares all five fields and hashCode hashes the same five, so equal items always
        // share a hash code.
        if (ordinal != that.ordinal) return false;
        if (isModifiedOffline != that.isModifiedOffline) return false;
        if (!Objects.equals(activityModel, that.activityModel))
            return false;
        if (!Objects.equals(id, that.id)) return false;
        return Objects.equals(Type, that.Type);
    }

    public ActivityModel getActivityModel() {
        return activityModel;
    }

    public String getId() {
        return id;
    }

    public int getOrdinal() {
        return ordinal;
    }

    public String getType() {
        return Type;
    }

    @Override
    public int hashCode() {
        return Objects.hash(activityModel, id, Type, ordinal, isModifiedOffline);
    }

    public boolean isModifiedOffline() {
        return isModifiedOffline;
    }

}
