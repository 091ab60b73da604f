/*
 * Holds a titled list of activity stream items, filled by Gson from the JSON keys Title and Items
 * and by ActivityStreamGroup$$Parcelable, which sets the fields directly.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

public class ActivityStreamGroup {

    @SerializedName("Title")
    String title;
    @SerializedName("Items")
    List<ActivityStreamItem> items;

    public ActivityStreamGroup() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ActivityStreamGroup that = (ActivityStreamGroup) o;
        if (!Objects.equals(title, that.title)) return false;
        // List equality depends on order and uses each item's equals, so the same items in another
        // order make two groups unequal.
        return Objects.equals(items, that.items);
    }

    public List<ActivityStreamItem> getItems() {
        return items;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int hashCode() {
        return Objects.hash(title, items);
    }

}
