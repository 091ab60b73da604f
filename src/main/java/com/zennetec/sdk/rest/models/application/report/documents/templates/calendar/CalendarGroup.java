/*
 * Represents one day's group of list items in a calendar template: a base group of
 * ListTemplateItem plus the day's timestamp from "Date". isCorrectDate matches a Calendar against
 * that day. Equality, hashing and clone all carry the date along with the base group.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroup;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVGroupType;

import com.google.gson.annotations.SerializedName;

import java.util.Calendar;
import java.util.Objects;

/**
 * The items of one calendar day; date is the day's start in epoch milliseconds.
 */
public class CalendarGroup extends SGVGroup<ListTemplateItem> {

    @SerializedName("Date")
    long date;

    public CalendarGroup() {
    }

    /**
     * Copies the base fields through the SGVGroup copy constructor, which clones each item.
     */
    CalendarGroup(SGVGroup<ListTemplateItem> source, long date) {
        super(source);
        this.date = date;
    }

    public long getDate() {
        return date;
    }

    /**
     * True when the given calendar falls on the same day (year and day of year, in the device
     * zone) as this group.
     */
    public boolean isCorrectDate(Calendar calendar) {
        // A null calendar matches no day.
        if (calendar == null) {
            return false;
        }
        // This Calendar uses the default zone, while the argument keeps its own, so a time late in
        // the evening in one zone can match the next day's group.
        Calendar groupDate = Calendar.getInstance();
        groupDate.setTimeInMillis(date);
        return groupDate.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && groupDate.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    protected SGVGroupType getGroupType() {
        return SGVGroupType.CALENDAR;
    }

    @Override
    public CalendarGroup clone() {
        // Goes through the same constructor the parcel reader uses, so clones and copies rebuilt
        // from a parcel are made the same way.
        return new CalendarGroup(this, date);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        if (!super.equals(o)) return false;
        CalendarGroup that = (CalendarGroup) o;
        return date == that.date;
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), date);
    }
}
