/*
 * Holds an activity-stream entry that lists field changes, each a title and description pair
 * filled by Gson from "FieldChanges", on top of the base activity fields. Equality and hashing add
 * the change list to the base activity's, comparing the changes one by one through
 * FieldChange.equals. The parcel codec reads and writes the package-private fields directly.
 */
package com.zennetec.sdk.rest.models.application.report.documents.templates.activity_stream.activity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * An activity listing the fields changed on a record; each change has the field's title and a
 * description of the change (HTML).
 */
public class FieldChangesActivityModel extends ActivityModel
{
    /**
     * Null when the JSON has no "FieldChanges"; the parcel reader also leaves it null when it
     * reads a negative count.
     */
    @SerializedName( "FieldChanges" )
    List<FieldChange> fieldChanges;

    public FieldChangesActivityModel()
    {
    }

    /**
     * Never returns null; missing changes read as an empty list.
     */
    public List<FieldChange> getFieldChanges()
    {
        // The empty list is a new object on each call and is not stored, so adding to it does not
        // change the model.
        return fieldChanges != null ? fieldChanges : new ArrayList<>();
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
        FieldChangesActivityModel that = (FieldChangesActivityModel) o;
        // List equality depends on order, so the same changes in a different order make two
        // activities unequal.
        return Objects.equals( fieldChanges, that.fieldChanges );
    }

    @Override
    public int hashCode()
    {
        return Objects.hash( super.hashCode(), fieldChanges );
    }

    public static class FieldChange
    {
        @SerializedName( "Title" )
        String title;
        @SerializedName( "Description" )
        String description;

        public FieldChange()
        {
        }

        public String getTitle()
        {
            return title;
        }

        public String getDescription()
        {
            return description;
        }

        @Override
        public boolean equals( Object o )
        {
            if ( this == o )
                return true;
            if ( o == null || getClass() != o.getClass() )
                return false;
            FieldChange that = (FieldChange) o;
            return Objects.equals( title, that.title ) &&
                    Objects.equals( description, that.description );
        }

        @Override
        public int hashCode()
        {
            return Objects.hash( title, description );
        }
    }
}
