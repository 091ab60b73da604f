/*
 * A calendar template made of CalendarGroup groups holding ListTemplateItem items, plus a start
 * and end date that take part in equality and hashing along with the base template's state.
 * updateItem applies one refreshed item across the groups and reports whether any group changed.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.calendar;

import android.text.TextUtils;

import com.zennetec.sdk.rest.models.application.report.documents.templates.RefreshedItem;
import com.zennetec.sdk.rest.models.application.report.documents.templates.SGVTemplateModel;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public class CalendarTemplateModel extends SGVTemplateModel<CalendarGroup, ListTemplateItem>
{
    @SerializedName( "StartDate" )
    long startDate;
    @SerializedName( "EndDate" )
    long endDate;

    public CalendarTemplateModel()
    {
    }

    @Override
    public boolean equals( Object o )
    {
        if ( this == o )
            return true;
        if ( o == null || getClass() != o.getClass() )
            return false;
        if ( !super.equals( o ) )
            return false;
        CalendarTemplateModel that = (CalendarTemplateModel) o;
        return startDate == that.startDate &&
                endDate == that.endDate;
    }

    public long getEndDate()
    {
        return endDate;
    }

    public long getStartDate()
    {
        return startDate;
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( super.hashCode(), startDate, endDate );
    }

    @Override
    public boolean updateItem( RefreshedItem updatedItem )
    {
        boolean isModified = false;
        // A null update, or one with no group id, changes nothing and returns false, even when it
        // is a removal that only needs an item id.
        if ( updatedItem == null || TextUtils.isEmpty( updatedItem.getGroupId() ) )
        {
            return isModified;
        }

        // Every group is visited, not only the one matching the group id, so a removal or
        // replacement applies wherever the item id appears; a new item is added only to the group
        // matching the group id.
        for ( CalendarGroup group : getGroups() )
        {
            // isModified becomes true once any group reports a removal. An update that is not a
            // removal and whose item is not a ListTemplateItem touches no group and returns false.
            if ( updatedItem.isRemoved() )
            {
                if ( group.removeItem( updatedItem.getItemId() ) )
                {
                    isModified = true;
                }
            }
            else if ( updatedItem.getItem() instanceof ListTemplateItem
                    && ( TextUtils.equals( group.getId(), updatedItem.getGroupId() )
                    || hasItem( group, (ListTemplateItem) updatedItem.getItem() ) ) )
            {
                // It is replaceOrAddItem's result, not the match itself, that decides whether this
                // group counts as changed.
                if ( group.replaceOrAddItem( (ListTemplateItem) updatedItem.getItem() ) )
                {
                    isModified = true;
                }
            }
        }
        return isModified;
    }

    private static boolean hasItem( CalendarGroup group, ListTemplateItem newItem )
    {
        // Items match by id through TextUtils.equals, so two items whose ids are both null count
        // as the same item.
        for ( ListTemplateItem item : group.getItems() )
        {
            if ( TextUtils.equals( item.getId(), newItem.getId() ) )
            {
                return true;
            }
        }
        return false;
    }
}
